/*
 * Shared string constants that name method-channel methods, navigation actions, page identifiers,
 * direct data commands and events; every value is spelled exactly like its constant, so a string
 * received at runtime can be compared with the constant of the same name. As interface fields they
 * are implicitly public, static and final, and any class can read them without implementing the
 * interface.
 */
package com.belvonix.nocd.constants;

public interface FlutterConstants {

    /**
     * Channel method names, separate from the actions and pages below; a message's method name
     * would be compared with one of these.
     */
    String CHANNEL_METHOD_NAVIGATION = "CHANNEL_METHOD_NAVIGATION";
    String CHANNEL_METHOD_PAGE = "CHANNEL_METHOD_PAGE";
    String CHANNEL_METHOD_DATA = "CHANNEL_METHOD_DATA";
    String CHANNEL_METHOD_EVENTS = "CHANNEL_METHOD_EVENTS";
    String CHANNEL_METHOD_CONFIG = "CHANNEL_METHOD_CONFIG";

    // Nav Events
    String NAVIGATION_CLOSE = "NAVIGATION_CLOSE";
    /**
     * Navigation actions; keep each value identical to its name so string matching stays
     * consistent.
     */
    String NAVIGATION_BACK = "NAVIGATION_BACK";
    String NAVIGATION_HIDE = "NAVIGATION_HIDE";

    // Flutter Pages
    String PAGE_HOME = "PAGE_HOME";
    /**
     * Page identifiers; a new page needs its own unique string, since duplicate values would make
     * two pages indistinguishable.
     */
    String PAGE_THERAPY = "PAGE_THERAPY";
    String PAGE_USER_PROFILE = "PAGE_USER_PROFILE";
    String PAGE_GROUP_CHAT = "PAGE_GROUP_CHAT";
    String PAGE_DM_HOME = "PAGE_DM_HOME";
    String PAGE_EXERCISE_HOME = "PAGE_EXERCISE_HOME";
    String PAGE_BOOKMARKS = "PAGE_BOOKMARKS";
    String PAGE_INITIALIZATION = "PAGE_INITIALIZATION";
    String PAGE_WEBVIEW = "PAGE_WEBVIEW";
    String PAGE_THERAPIST = "PAGE_THERAPIST";
    String PAGE_MY_POSTS = "PAGE_MY_POSTS";
    String PAGE_NOTIFICATIONS = "PAGE_NOTIFICATIONS";
    String PAGE_SOS = "PAGE_SOS";
    String PAGE_VIDEO = "PAGE_VIDEO";
    String PAGE_POST_THREAD = "PAGE_POST_THREAD";
    String PAGE_REPORT = "PAGE_REPORT";
    String PAGE_COMMUNITY_CUSTOMIZATION = "PAGE_COMMUNITY_CUSTOMIZATION";
    String PAGE_POST_CREATE = "PAGE_POST_CREATE";
    String PAGE_TOOLS = "PAGE_TOOLS";
    String PAGE_IFRAME = "PAGE_IFRAME";
    String PAGE_INSURANCE_ELIGIBILITY = "PAGE_INSURANCE_ELIGIBILITY";
    String PAGE_INSURANCE_ONBOARDING = "PAGE_INSURANCE_ONBOARDING";
    /**
     * The missing space before the equals sign does not change the value, which still matches the
     * name.
     */
    String PAGE_ERP_POLL= "PAGE_ERP_POLL";
    String PAGE_DATA_COLLECTION = "PAGE_DATA_COLLECTION";
    String PAGE_DELETE_ACCOUNT = "PAGE_DELETE_ACCOUNT";

    // Set Data direct
    String FLUTTER_SET_DATA = "FLUTTER_SET_DATA";
    /**
     * Commands for pushing data, pushing configuration or showing the view directly.
     */
    String FLUTTER_SET_CONFIG = "FLUTTER_SET_CONFIG";
    String FLUTTER_SHOW = "FLUTTER_SHOW";

    // Events
    String EVENT_NAVIGATE = "EVENT_NAVIGATE";
    /**
     * Event names, kept in the same name-equals-value form as every group above.
     */
    String EVENT_REFRESH = "EVENT_REFRESH";
    String EVENT_FOREGROUND_NOTIFICATION = "EVENT_FOREGROUND_NOTIFICATION";
    String EVENT_OPEN_URL = "EVENT_OPEN_URL";
    String EVENT_OPEN_NATIVE = "EVENT_OPEN_NATIVE";
    String EVENT_RESUME = "EVENT_RESUME";
    String EVENT_SCREEN_START = "EVENT_SCREEN_START";
    String EVENT_SCREEN_END = "EVENT_SCREEN_END";
    String EVENT_LOGIN = "EVENT_LOGIN";
    String EVENT_SIGNUP = "EVENT_SIGNUP";
    String EVENT_LOGOUT = "EVENT_LOGOUT";
    String EVENT_UPDATE_AVATAR = "EVENT_UPDATE_AVATAR";

}
