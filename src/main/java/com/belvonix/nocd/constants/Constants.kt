/*
 * Holds the app's shared compile-time values in one place: server roots, asset paths, list page
 * sizes, durations, and many string tokens used as keys or event names. Every value sits in the
 * companion object of an interface, so callers read it as Constants.NAME without creating or
 * implementing anything. Each entry is a const val, so the compiler copies its value into every
 * call site, and changing one means rebuilding the code that reads it. Most string groups hold
 * text that matches the constant's name, with a few exceptions noted below.
 */
package com.belvonix.nocd.constants

/**
 * Silences warnings for constants that nothing references, so entries can stay defined even when
 * no code reads them.
 */
@Suppress("unused")
interface Constants {
    /**
     * Members of a companion object inside an interface are reached through the interface name, so
     * the interface here serves only as a namespace.
     */
    companion object {
        /**
         * Typed as Int; 1,000,000 is well under the Int limit of 2,147,483,647, so a product with
         * it overflows only once the other factor reaches about 2,148.
         */
        const val POST_MAX = 1000000

        // API
        const val API_CLOUDINARY = "v1530986461";
        /**
         * The four API roots carry a scheme and host but no trailing slash, so any path joined to
         * them has to supply its own leading slash.
         */
        const val API_DEV = "https://dev-tunnel.example"
        /**
         * Unlike the other three roots, this one uses plain http and an explicit port, 8888.
         */
        const val API_DEV_DEBUG = "http://10.0.2.2:8888" // using local emulator on local machine instead of localhost
        const val API_PROD = "https://api.app.example"
        const val API_QA = "https://api-qa.app.example"

        // PATHS
        const val IMAGE_REMOTE_PATH = "https://assets.app.example/images/"
        /**
         * Both image roots end with a slash, so a file name is appended directly: a.png becomes
         * the root followed by a.png with no separator added.
         */
        const val IMAGE_CLOUD_PATH = "https://res.cloudinary.com/examplecloud/image/upload/v1591294089/static/images/"

        /**
         * Both durations carry the L suffix and so are Long; THERAPY_ITEM_DURATION is 300 against
         * this 400.
         */
        const val BUTTON_NEXT_DURATION = 400L
        /**
         * Each prefetch value is half its list size, 10 of 20 for both the chat and the post
         * lists, so changing a size without its prefetch changes that ratio.
         */
        const val CHAT_LIST_PREFETCH = 10
        const val CHAT_LIST_SIZE = 20
        const val POST_LIST_PREFETCH = 10
        const val POST_LIST_SIZE = 20
        const val THERAPY_ITEM_DURATION = 300L

        // LINKS
        const val WEBSITE_PRIVACY = "https://app.example/privacy-policy/"
        /**
         * The privacy address ends with a slash while the terms address does not, so exact string
         * comparisons against either must keep that difference.
         */
        const val WEBSITE_TOS = "https://app.example/terms"

        // PREMIUM
        const val PREMIUM_ACTIVE = "active"
        /**
         * The stored text is spelled with one l, canceled, while the name has two, so anything
         * matching the raw value must use the one-l form.
         */
        const val PREMIUM_CANCELLED = "canceled"

        // PREMIUM SUBSCRIPTION CHECK
        const val PREMIUM_ENABLED = "enabled"
        const val PREMIUM_ONBOARDING = "onboarding"
        const val PREMIUM_ONBOARDING_PRODUCTS= "onboarding_products"

        // STRINGS
        const val ERROR_EmailAlreadyExistsResetPassword = "EmailAlreadyExistsResetPassword"
        /**
         * The three utm_ keys follow the common campaign-tracking parameter names; UTM_DEEPLINK's
         * value has no utm_ prefix.
         */
        const val UTM_CAMPAIGN = "utm_campaign"
        const val UTM_DEEPLINK = "deeplink"
        const val UTM_MEDIUM = "utm_medium"
        const val UTM_SOURCE = "utm_source"

        // INTEGER
        const val AUDIO_MAX_LENGTH = 300100

        /**
         * The six feed states are distinct Ints from 0 to 5, so a new state needs an unused value
         * such as 6, and reusing one would make two states indistinguishable to any comparison.
         */
        const val FEED_EMPTY = 0
        const val FEED_POST = 1
        const val FEED_POST_CREATE = 2
        const val FEED_ERROR = 3
        const val FEED_ERROR_CONNECTION = 4
        const val FEED_LOADING = 5

        // KEYS
        const val APP_START_COUNT = "APP_START_COUNT"
        /**
         * These key strings equal their constant names, so a stored entry can be traced back to
         * its constant by its text.
         */
        const val AUDIO_PATH = "AUDIO_PATH"
        const val AUDIO_RESTORE = "AUDIO_RESTORE"
        const val AUDIO_ENCRYPTION_KEY = "AUDIO_ENCRYPTION_KEY"
        const val AUDIO_ENCRYPTION_MD5 = "AUDIO_ENCRYPTION_MD5"
        const val AUDIO_ENCRYPTION_MODE = "AUDIO_ENCRYPTION_MODE"
        const val AUDIO_SIGNED_URL = "AUDIO_SIGNED_URL"
        const val AUDIO_ASSET_ID = "AUDIO_ASSET_ID"
        const val CLINICIAN_ID = "CLINICIAN_ID"
        const val EXERCISE = "EXERCISE"
        const val EXPOSURE_ID = "EXPOSURE_ID"
        const val HIERARCHY = "HIERARCHY"
        const val PASSCODE = "PASSCODE"

        // POST
        const val POST_DYNAMIC_MODULE = "DYNAMIC_MODULE"
        /**
         * POST_DYNAMIC_MODULE drops the POST_ prefix in its value, giving DYNAMIC_MODULE, while
         * POST_TRADITIONAL gives TRADITIONAL.
         */
        const val POST_TRADITIONAL = "TRADITIONAL"

        // FEEDBACK
        const val CHOICE_SELECT = "CHOICE_SELECT"
        const val FEEDBACK_BUTTON = "FEEDBACK_BUTTON"
        const val STAR_RATING = "STAR_RATING"

        // WARNINGS
        const val TOAST_WARNING = "TOAST_WARNING"

        // PASSCODE
        const val PASSCODE_PROMPT = "PASSCODE_PROMPT"
        const val PASSCODE_SHOW = "PASSCODE_SHOW"
        const val PASSCODE_HIDE = "PASSCODE_HIDE"

        // AUDIO
        const val EXERCISE_SERVICE = "EXERCISE_SERVICE"
        const val THERAPY_EXERCISE_SERVICE = "THERAPY_EXERCISE_SERVICE"
        const val SOS_EXERCISE_SERVICE = "SOS_EXERCISE_SERVICE"

        // TIMERS
        const val NOTIFICATION_TIMER = "NOTIFICATION_TIMER"

        // SCREEN TRANSITIONS
        const val SCREEN_TRANSITION = "SCREEN_TRANSITION"
        const val SCREEN_NOTIFICATIONS = "SCREEN_NOTIFICATIONS"
        const val SCREEN_PASSCODE = "SCREEN_PASSCODE"
        const val SCREEN_PASSCODE_CHANGE = "SCREEN_PASSCODE_CHANGE"
        const val SCREEN_LOGOUT = "SCREEN_LOGOUT"
        const val SCREEN_SOS_EXERCISE = "SCREEN_SOS_EXERCISE"
        const val SCREEN_THERAPY_EXERCISE = "SCREEN_THERAPY_EXERCISE"

        // BOTTOM NAV
        const val BOTTOMBAR_HIDE = "BOTTOMBAR_HIDE"
        const val BOTTOMBAR_SHOW = "BOTTOMBAR_SHOW"
        const val NOTIFICATION_COMMUNITY = "NOTIFICATION_COMMUNITY"
        const val REFRESH_FEED = "REFRESH_FEED"
        const val REFRESH_FEED_PARTIAL = "REFRESH_FEED_PARTIAL"
        const val SHOW_GROUP_CHAT = "SHOW_GROUP_CHAT"
        const val SHOW_CHAT_MENU = "SHOW_CHAT_MENU"
        const val SHOW_BOOKMARK = "SHOW_BOOKMARK"
        const val NOTIFICATION_RATING = "NOTIFICATION_RATING"
        const val PREMIUM_BADGE = "PREMIUM_BADGE"

        // NOTIFICATIONS
        const val MESSAGE_ADD = "MESSAGE_ADD"
        const val MESSAGE_HIDE = "MESSAGE_HIDE"
        const val MESSAGE_SHOW = "MESSAGE_SHOW"
        const val MESSAGE_SHOW_HIDDEN = "MESSAGE_SHOW_HIDDEN"
        const val SHOW_HIGHLIGHT_PREMIUM = "SHOW_HIGHLIGHT_PREMIUM"
        const val SHOW_HIGHLIGHT_SEARCH = "SHOW_HIGHLIGHT_SEARCH"
        const val SHOW_NATIVE = "SHOW_NATIVE"
        const val SHOW_NOTIFICATION = "SHOW_NOTIFICATION"
        const val SHOW_REVIEW = "SHOW_REVIEW"

        // OVERLAY
        const val OVERLAY_BOOKMARK = "OVERLAY_BOOKMARK"
        const val OVERLAY_CHAT = "OVERLAY_CHAT"
        const val OVERLAY_CHAT_HIDE = "OVERLAY_CHAT_HIDE"
        const val OVERLAY_CHAT_SHOW = "OVERLAY_CHAT_SHOW"

        // BOOKMARKS
        const val _BOOKMARK_POSTS = "_BOOKMARK_POSTS"
        /**
         * Both bookmark values begin with an underscore, as their names do.
         */
        const val _BOOKMARK_REPLIES = "_BOOKMARK_REPLIES"
        const val SHOW_BOOKMARK_COUNT = "SHOW_BOOKMARK_COUNT"

        // TOOLBAR
        const val TOOLBAR_BACK = "TOOLBAR_BACK"
        const val TOOLBAR_BADGE_UPDATE = "TOOLBAR_BADGE_UPDATE"
        const val TOOLBAR_CLOSE = "TOOLBAR_CLOSE"
        const val TOOLBAR_DRAWER = "TOOLBAR_DRAWER"

        // BUNDLES
        const val BUNDLE_NAV_ITEM = "BUNDLE_NAV_ITEM"
        const val BUNDLE_NAV_KEYBOARD = "BUNDLE_NAV_KEYBOARD"
        const val BUNDLE_NAV_SCROLL = "BUNDLE_NAV_SCROLL"
        const val BUNDLE_NAV_DATA = "BUNDLE_NAV_DATA"
        /**
         * Unlike its neighbours, this bundle key's value is the short lowercase id rather than its
         * own name, so any other key spelled id in the same bundle would share its entry.
         */
        const val BUNDLE_NAV_ID = "id"
        const val BUNDLE_PROGRESS_TYPE = "BUNDLE_PROGRESS_TYPE"
        const val BUNDLE_PROGRESS_EXPOSURE = "BUNDLE_PROGRESS_EXPOSURE"
        const val BUNDLE_PROGRESS_TRIGGER = "BUNDLE_PROGRESS_TRIGGER"

        // POST ACTIONS
        const val POST_BOOKMARK = "POST_BOOKMARK"
        const val POST_COMMENT = "POST_COMMENT"
        const val POST_DELETE = "POST_DELETE"
        const val POST_FLAG = "POST_FLAG"
        const val POST_HIDDEN = "POST_HIDDEN"
        const val POST_LIKE = "POST_LIKE"
        const val POST_OPEN = "POST_OPEN"
        const val POST_REFRESH = "POST_REFRESH"
        const val POST_RESUME = "POST_RESUME"
        const val POST_UPDATE_HEADER = "POST_UPDATE_HEADER"

        // GROUP CHAT
        const val GROUP_CHAT_BADGE = "GROUP_CHAT_BADGE"

        // HIERARCHY
        const val HIERARCHY_ADD_EXPOSURE = "HIERARCHY_ADD_EXPOSURE"
        const val HIERARCHY_ADD_OBSESSION = "HIERARCHY_ADD_OBSESSION"
        const val HIERARCHY_DELETE_OBSESSION = "HIERARCHY_DELETE_OBSESSION"
        const val HIERARCHY_EDIT_OBSESSION = "HIERARCHY_EDIT_OBSESSION"
        const val HIERARCHY_ADD_COMPULSION = "HIERARCHY_ADD_COMPULSION"
        const val HIERARCHY_DELETE_COMPULSION = "HIERARCHY_DELETE_COMPULSION"
        const val HIERARCHY_EDIT_COMPULSION = "HIERARCHY_EDIT_COMPULSION"
        const val HIERARCHY_ADD_PREVENTION_MESSAGE = "HIERARCHY_ADD_PREVENTION_MESSAGE"
        const val HIERARCHY_DELETE_PREVENTION_MESSAGE = "HIERARCHY_DELETE_PREVENTION_MESSAGE"
        const val HIERARCHY_EDIT_PREVENTION_MESSAGE = "HIERARCHY_EDIT_PREVENTION_MESSAGE"
        const val HIERARCHY_ADD_TRIGGER = "HIERARCHY_ADD_TRIGGER"
        const val HIERARCHY_DELETE_TRIGGER = "HIERARCHY_DELETE_TRIGGER"
        const val HIERARCHY_EDIT_TRIGGER = "HIERARCHY_EDIT_TRIGGER"
        const val HIERARCHY_DELETE_EXPOSURE = "HIERARCHY_DELETE_EXPOSURE"
        /**
         * Each HIERARCHY_ event value repeats its name, covering add, edit and delete for
         * obsessions, compulsions, prevention messages, triggers and exposures, fifteen constants
         * in all.
         */
        const val HIERARCHY_EDIT_EXPOSURE = "HIERARCHY_EDIT_EXPOSURE"

        // COMMUNITY FEED
        const val REFRESH_AVATAR = "REFRESH_AVATAR"
    }
}
