/*
 * Holds shared int codes for recorder and player states, list actions and modes, the supported
 * sample rates, and string identifiers used as broadcast actions, intent extras and stored keys.
 */
package com.quaretec.media.utils;

public final class MediaConstants {

    /**
     * States, actions and modes share one numbering from 0 to 13 with no repeats, so a single int
     * can carry any of them without ambiguity.
     */
    public static int stateIdle = 0;
    public static int stateRecording = 1;
    public static int statePlayback = 2;
    public static int statePlaybackEnded = 3;
    public static int stateStopped = 4;
    public static int stateSaved = 5;
    public static int stateRecordingStopped = 6;
    /**
     * Action codes 7, 8, 11 and 12 and mode codes 9 and 10 sit between state codes, so a new code
     * needs 14 or above to stay distinct.
     */
    public static int actionRename = 7;
    public static int actionShare = 8;
    public static int modeCloud = 9;
    public static int modeAction = 10;
    public static int actionPlay = 11;
    public static int actionDelete = 12;
    /**
     * Because 13 comes after the actions, the state codes do not form one contiguous range; check
     * states by equality, not by range.
     */
    public static int stateNoRecording = 13;

    /**
     * Each string is matched by its exact text wherever it is sent or received, so editing a value
     * changes which broadcast or extra it pairs with.
     */
    public static String extractCodeResendSmsAction = "PUT_EXTRACT_CODE_RESEND_SMS";
    public static String mediaChooseBroadcastAction = "BROADCAT_MEDIA_CHANGE_CHOOSE";
    public static String mediaChooseExtra = "PUT_EXTRACT_MEDIA_CHANGE_CHOOSE";
    public static String mediaChooseIsLinkExtra = "PUT_EXTRACT_MEDIA_CHANGE_CHOOSE_IS_LINK";
    public static String mediaChooseValueExtra = "PUT_EXTRACT_MEDIA_CHANGE_CHOOSE_VALUE";
    public static String mediaUpdateTimeValueAction = "BROADCAT_MEDIA_UPDATE_TIME_VALUE";
    public static String mediaUpdateTimeTotalExtra = "BROADCAT_MEDIA_UPDATE_TIME_VALUE_TOTAL";
    public static String mediaUpdateTimeCurrentExtra = "BROADCAT_MEDIA_UPDATE_TIME_VALUE_CURRENT";
    /**
     * Strings used as stored keys are also matched literally, so changing one leaves anything
     * saved under the old text unreachable.
     */
    public static String sampleRateKey = "PREFERENCE_SAMPLE_RATE_KEY";
    public static String sampleRateValueKey = "PREFERENCE_SAMPLE_RATE_KEY_VALUE";
    public static String totalSizeValueKey = "PREFERENCE_TOTAL_SIZE_KEY_VALUE";
    /**
     * Rates ascend from 8000 to 44100, so index 0 gives 8000 and index 5 gives 44100.
     */
    public static int[] sampleRates = {8000, 11025, 16000, 22050, 32000, 44100};
    public static String cloudFileShareKey = "PREFERENCE_LIST_SHARE_CLOUD_FILE_KEY";
    public static String cloudFileShareValue = "PREFERENCE_LIST_SHARE_CLOUD_FILE_VALUE";
    public static String dialogMenuRecorderAction = "BROADCAT_ACTION_DIALOG_CHOOSE_MENU_RECORDER";
    public static String dialogMenuPlayerAction = "BROADCAT_ACTION_DIALOG_CHOOSE_MENU_PLAYER";
    public static String dialogMenuCloudAction = "BROADCAT_ACTION_DIALOG_CHOOSE_MENU_CLOUD";
    public static String dialogMenuActionAction = "BROADCAT_ACTION_DIALOG_CHOOSE_MENU_ACTION";
    public static String tabChangeAction = "BROADCAT_ACTION_TAB_CHANGE";
    public static String uploadFileAction = "BROADCAT_UPLOAD_FILE";
    public static String stopRecordAndSaveAction = "BROADCAT_ACTION_STOP_RECORD_AND_SAVE_FILE";
    public static String uploadedFileAction = "BROADCAT_ACTION_UPLOADED_FILE";
    public static String renameMediaFileAction = "BROADCAT_RENAME_MEDIA_FILE";
    public static String deleteFileAction = "BROADCAT_DELETE_FILE";
    public static String modifyFileNewNameAction = "BROADCAT_MODIFY_FILE_NEW_NAME";
    public static String sharingClickedMoreAppKey = "PRE_SHARING_CLICKED_MORE_APP";
    public static String sharingClickedMoreAppValue = "PRE_SHARING_CLICKED_MORE_APP_VALUE";
    public static String sharingClickedVoteAppValue = "PRE_SHARING_CLICKED_VOTE_APP_VALUE";
    public static String sharingCountRecordKey = "PRE_SHARING_COUNT_RECORD";
    public static String sharingIsVotedKey = "PRE_SHARING_IS_VOTED";

}
