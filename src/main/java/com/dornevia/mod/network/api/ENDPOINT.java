/*
 * Holds the request paths used in the Retrofit annotations of the api interfaces, grouped by
 * feature: auth, configuration, moderator profile, topics, hashtags, rooms and bookings, income,
 * ratings, notifications, user levels, chat, tracking, reports, push and upload. Java requires
 * annotation arguments to be compile-time constants, which these fields are, so changing one
 * changes every request built from it. Paths without a leading slash are appended to the path of
 * the base URL. Paths starting with /v1.1/ are absolute and keep only the host of the base URL.
 */
package com.dornevia.mod.network.api;

public final class ENDPOINT {
    /**
     * Single shared instance; the private constructor stops any other being made, though every
     * member is static and reachable without it.
     */
    public static final ENDPOINT INSTANCE = new ENDPOINT();

    private ENDPOINT() {
    }

    /**
     * Relative paths like this need a base URL ending in a slash, which Retrofit checks. With a
     * base path of /api/, this resolves to /api/app-versions/latest.
     */
    public static final String APP_VERSION = "app-versions/latest";
    public static final String AUTH_CHECK_AVAILABLE_EMAIL = "moderator-auth/check-available-identity";
    public static final String AUTH_LOGIN = "moderator-auth/login";
    public static final String AUTH_REFRESH_TOKEN = "moderator-auth/refresh-token";
    public static final String AUTH_LOGOUT = "moderator-auth/logout";
    public static final String AUTH_LOGOUT_REFRESH_TOKEN = "moderator-auth/logout/refresh-token";
    public static final String AUTH_SIGNUP = "moderator-auth/signup";
    public static final String AUTH_VERIFY_SIGNUP = "moderator-auth/verify-signup";
    public static final String AUTH_FORGOT_PASS = "moderator-auth/forgot-password";
    public static final String AUTH_VERIFY_FORGET_PASS = "moderator-auth/verify-forgot-password-otp";
    public static final String AUTH_RESET_PASSWORD = "moderator-auth/reset-password";
    public static final String RATING_USERS = "rating/users";
    public static final String RATING_USERS_GET_CRITERIA = "rating/users/get-criteria";
    public static final String RATING_USERS_SUBMIT_CRITERIA = "rating/users/submit-criteria";

    public static final String CONFIGURATION = "configurations";
    public static final String CONFIGURATION_COUNTRIES = "configurations/countries";
    public static final String CONFIGURATION_COMMUNITIES = "configurations/moderator-communities";
    public static final String CONFIGURATION_LEVELS = "configurations/levels";

    public static final String MOD_UPDATE_PASSWORD = "moderators/update-password";
    public static final String MOD_UPDATE_PROFILE = "moderators/update-profile";
    public static final String MOD_ONLINE_STATUS = "moderators/online-status";
    public static final String MOD_UPDATE_ONLINE_STATUS = "moderators/update-online-status";
    public static final String MOD_ME = "moderators/me";

    public static final String TOPIC_UPCOMING_1_1 = "topics/upcoming/talking-one-on-one";
    public static final String TOPIC_UPCOMING_1_2 = "topics/upcoming/talking-groups";

    public static final String TOPIC_ONGOING_1_1 = "topics/on-going/talking-one-on-one";
    public static final String TOPIC_ONGOING_1_2 = "topics/on-going/talking-groups";

    public static final String TOPIC_DEMO_CLASS = "rooms/test-topics";
    public static final String TOPIC_DETAIL = "topics/{id}";
    public static final String CHANGE_TOPIC_DEMO_CLASS = "rooms/change-topic";

    public static final String HASHTAG_LIST = "hash-tags/mod";
    public static final String HASHTAG_TOPICS = "hash-tags/mod/topics";
    public static final String HASHTAG_DETAIL = "hash-tags/mod/{id}";


    /**
     * ApiRoom uses ROOM_ACCEPT and ROOM_REJECT to answer an incoming call, and the SCHEDULE_ROOM
     * and BOOKING_ROOM accept and reject paths to answer schedule and booking requests.
     */
    public static final String ROOM_CURRENT = "rooms/current";
    public static final String ROOM_CURRENT_CALLING = "rooms/current-calling";
    public static final String SCHEDULE_ROOM_CONFIRMED_LIST = "schedule-rooms/confirmed-list";
    /**
     * LIST_TOPIC_BOOKING and BOOKING_NO_MOD both name bookings lists, under moderators/ and
     * topic-registrations/. ApiRoom reads them in scheduleRoomList and getListNoMod.
     */
    public static final String LIST_TOPIC_BOOKING = "moderators/bookings";
    public static final String SCHEDULE_ROOM_ACCEPT = "schedule-rooms/accept";
    public static final String BOOKING_ROOM_ACCEPT = "topic-registrations/accept";
    public static final String SCHEDULE_ROOM_REJECT = "schedule-rooms/reject";
    public static final String BOOKING_ROOM_REJECT = "topic-registrations/reject";
    public static final String BOOKING_NO_MOD = "topic-registrations/bookings";
    public static final String ROOM_LEAVE = "rooms/leave";
    public static final String ROOM_SELECT_GUIDE = "rooms/select-guide";
    public static final String ROOM_ACCEPT = "rooms/accept";
    public static final String ROOM_KICK = "rooms/kick";
    public static final String ROOM_REJECT = "rooms/reject";
    public static final String ROOM_ALLOW_USER_CAMERA = "rooms/allow-user-camera";
    public static final String ROOM_RESTRICTION_TALKING = "rooms/change-talking-restriction";


    public static final String INCOME_BONUSES = "moderator-income/bonuses";
    public static final String INCOME_INCOMES = "moderator-income/incomes";
    public static final String INCOME_WORKING_STATS = "moderator-income/working-stats";
    public static final String INCOME_PAYSLIPS = "moderator-income/payslips";
    /**
     * The {id} here is filled the same way as in TOPIC_DETAIL.
     */
    public static final String INCOME_PAYSLIPS_DETAIL = "moderator-income/payslips/{id}";
    public static final String INCOME_PAYMENT_STATS = "moderator-income/payment-stats";

    public static final String RATING_MOD_RATINGS = "rating/moderator/ratings";
    public static final String RATING_PERIODICAL_ASSESSMENT = "rating/periodical-assessment";
    public static final String ROOM_HISTORY = "room-history/moderator-histories";

    /**
     * This and the other /v1.1/ paths are absolute. With a base path of /api/, this resolves to
     * /v1.1/online/ping on the same host, not to /api/v1.1/online/ping.
     */
    public static final String PING = "/v1.1/online/ping";

    public static final String NOTIFICATION_NOTIFICATIONS = "/v1.1/mod/notifications";
    public static final String NOTIFICATION_READ_ALL = "/v1.1/mod/notifications/read-all";
    /**
     * This path is both absolute under /v1.1/ and has an {id} placeholder, so an id of 7 gives
     * /v1.1/mod/notifications/7/read.
     */
    public static final String NOTIFICATION_READ_ONE = "/v1.1/mod/notifications/{id}/read";
    public static final String NOTIFICATION_STATS = "/v1.1/mod/notifications/stats";
    public static final String NOTIFICATION_STATS_RESET = "/v1.1/mod/notifications/stats/reset";

    /**
     * ApiRoom posts single evaluations here and lists of them to USER_LEVEL_BULK_EVALUATE, and
     * reads USER_LEVEL_EXPIRED with a room_id query.
     */
    public static final String USER_LEVEL_EVALUATED = "user-levels/evaluate";
    public static final String USER_LEVEL_EXPIRED = "user-levels/expired-levels";
    public static final String USER_LEVEL_BULK_EVALUATE = "user-levels/bulk-evaluate";

    public static final String CHAT_EMOTIONS = "/v1.1/chat/emotions";
    public static final String CHAT_EMOTION_PACKAGE = "/v1.1/chat/emotion-packages";
    public static final String CHAT_MESSAGES = "/v1.1/chat/messages";
    public static final String CHAT_CHANNEL_SUMMARY = "/v1.1/chat/channels/summary";
    public static final String CHAT_CHANNEL_MESSAGES = "/v1.1/chat/channels/messages";
    public static final String CHAT_CHANNEL_READ = "/v1.1/chat/channels/read";

    /**
     * ApiTracking posts both of its body types to this one path.
     */
    public static final String TRACKING_EVENT = "/v1.1/tracking/events";

    /**
     * The report paths.
     */
    public static final String REPORT_ISSUES = "/v1.1/report/issues";
    public static final String REPORT_REASONS = "/v1.1/report/reasons";

    public static final String PUSH_REGISTER = "/v1.1/mod/push/register";
    public static final String PUSH_UNREGISTER = "/v1.1/mod/push/unregister";

    /**
     * ApiUpload uses UPLOAD_SINGLE with a caller-supplied Authorization header, and
     * UPLOAD_SINGLE_GUEST without one.
     */
    public static final String UPLOAD_SINGLE = "upload/single";
    public static final String UPLOAD_SINGLE_GUEST = "upload/single/guest";

}
