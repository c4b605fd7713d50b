/*
 * Registers the domain use-case classes with Koin so that consumers can ask the container for them
 * by type. Every entry is a factory, so Koin builds a new instance on each request instead of
 * sharing one. Each constructor receives exactly one argument, resolved by a nested get(), and
 * that argument's type must be defined in another loaded Koin module. Entries are grouped by
 * feature, and their order has no effect because Koin resolves definitions only when an instance
 * is requested.
 */
package com.dornevia.mod.domain.di

import com.dornevia.mod.domain.auth.UseCaseCheckAvailableIdentity
import com.dornevia.mod.domain.auth.UseCaseForgotPassword
import com.dornevia.mod.domain.auth.UseCaseLogin
import com.dornevia.mod.domain.auth.UseCaseLogout
import com.dornevia.mod.domain.auth.UseCaseLogoutRefreshToken
import com.dornevia.mod.domain.auth.UseCaseRefreshToken
import com.dornevia.mod.domain.auth.UseCaseResetPassword
import com.dornevia.mod.domain.auth.UseCaseSignUp
import com.dornevia.mod.domain.auth.UseCaseVerifyForgotPassword
import com.dornevia.mod.domain.chat.UseCaseChannelGetMessages
import com.dornevia.mod.domain.chat.UseCaseChannelRead
import com.dornevia.mod.domain.chat.UseCaseChannelSendMessages
import com.dornevia.mod.domain.chat.UseCaseChannelSummary
import com.dornevia.mod.domain.chat.UseCaseGetMessagesChat
import com.dornevia.mod.domain.chat.UseCasePing
import com.dornevia.mod.domain.chat.UseCaseSendMessage
import com.dornevia.mod.domain.config.UseCaseCommunities
import com.dornevia.mod.domain.config.UseCaseCountries
import com.dornevia.mod.domain.config.UseCaseGetConfig
import com.dornevia.mod.domain.config.UseCaseLevelGetList
import com.dornevia.mod.domain.demoClass.UseCaseChangeTopicDemoClass
import com.dornevia.mod.domain.demoClass.UseCaseGetListTopicDemoClass
import com.dornevia.mod.domain.emotion.UseCaseGetEmotionPackages
import com.dornevia.mod.domain.emotion.UseCaseGetEmotions
import com.dornevia.mod.domain.emotion.UseCaseSendEmotion
import com.dornevia.mod.domain.fcm.UseCaseFcmRegister
import com.dornevia.mod.domain.fcm.UseCaseFcmUnregister
import com.dornevia.mod.domain.hashtag.UseCaseHashtagDetail
import com.dornevia.mod.domain.hashtag.UseCaseHashtagHome
import com.dornevia.mod.domain.income.UseCaseIncomePaymentStats
import com.dornevia.mod.domain.income.UseCaseIncomePayslipsDetail
import com.dornevia.mod.domain.income.UseCaseIncomeWorkingStatus
import com.dornevia.mod.domain.level.UseCaseGetCriteria
import com.dornevia.mod.domain.level.UseCaseRateUsers
import com.dornevia.mod.domain.level.UseCaseRatingPeriodicalAssessment
import com.dornevia.mod.domain.level.UseCaseRatingUsers
import com.dornevia.mod.domain.level.UseCaseSubmitCriteria
import com.dornevia.mod.domain.notification.UseCaseNotificationRead
import com.dornevia.mod.domain.notification.UseCaseNotificationReadAll
import com.dornevia.mod.domain.notification.UseCaseNotificationStats
import com.dornevia.mod.domain.notification.UseCaseNotificationStatsReset
import com.dornevia.mod.domain.profile.UseCaseGetOnlineStatus
import com.dornevia.mod.domain.profile.UseCaseMyInformation
import com.dornevia.mod.domain.profile.UseCaseUpdateOnlineStatus
import com.dornevia.mod.domain.profile.UseCaseUpdatePassword
import com.dornevia.mod.domain.profile.UseCaseUpdateProfile
import com.dornevia.mod.domain.room.UseCaseAcceptBookingRoom
import com.dornevia.mod.domain.room.UseCaseCallingAccept
import com.dornevia.mod.domain.room.UseCaseCallingReject
import com.dornevia.mod.domain.room.UseCaseCurrentCalling
import com.dornevia.mod.domain.room.UseCaseCurrentRoom
import com.dornevia.mod.domain.room.UseCaseRateGetList
import com.dornevia.mod.domain.room.UseCaseRateListUser
import com.dornevia.mod.domain.room.UseCaseRateUser
import com.dornevia.mod.domain.room.UseCaseRejectBookingRoom
import com.dornevia.mod.domain.room.UseCaseReportStudentIssues
import com.dornevia.mod.domain.room.UseCaseReportStudentList
import com.dornevia.mod.domain.room.UseCaseRoomCameraAllow
import com.dornevia.mod.domain.room.UseCaseRoomKickUser
import com.dornevia.mod.domain.room.UseCaseRoomLeave
import com.dornevia.mod.domain.room.UseCaseRoomSelectGuide
import com.dornevia.mod.domain.room.UseCaseRoomTalkingRestriction
import com.dornevia.mod.domain.room.UseCaseScheduleRoomAccept
import com.dornevia.mod.domain.room.UseCaseScheduleRoomReject
import com.dornevia.mod.domain.room.UseCaseScheduleTopic
import com.dornevia.mod.domain.room.UseCaseTopicNoMod
import com.dornevia.mod.domain.splash.UseCaseCheckVersion
import com.dornevia.mod.domain.splash.UseCaseSplash
import com.dornevia.mod.domain.topic.UseCaseTopicDetails
import com.dornevia.mod.domain.topic.UseCaseTopicOnGoingGroups
import com.dornevia.mod.domain.topic.UseCaseTopicOnGoingOneOne
import com.dornevia.mod.domain.topic.UseCaseTopicUpComingGroups
import com.dornevia.mod.domain.topic.UseCaseTopicUpComingOneOne
import com.dornevia.mod.domain.tracking.UseCaseTrackRoomInfo
import com.dornevia.mod.domain.tracking.UseCaseTrackingOnMic
import com.dornevia.mod.domain.upload.UseCaseUploadImage
import org.koin.dsl.module

/**
 * Load this module together with the modules that define the use cases' dependencies. If a
 * required type has no definition, the failure shows up when that use case is first requested, not
 * when the module is loaded.
 */
val domainModule = module {
    // get() takes the type to fetch from the constructor parameter. If a use case's constructor
    // changes to another type or gains a second parameter, the matching lambda here must change
    // with it.
    factory { UseCaseSplash(get()) }
    factory { UseCaseCheckVersion(get()) }
    factory { UseCaseLevelGetList(get()) }
    factory { UseCaseGetConfig(get()) }
    factory { UseCaseCountries(get()) }
    factory { UseCaseCommunities(get()) }
    // Registering and unregistering are separate definitions. A caller that needs both must inject
    // each one.
    factory { UseCaseFcmRegister(get()) }
    factory { UseCaseFcmUnregister(get()) }

    // Authentication and account group. Because these are factories, two injection sites never
    // share one use-case object, so fields kept inside a use case are not shared between screens.
    factory { UseCaseCheckAvailableIdentity(get()) }
    factory { UseCaseForgotPassword(get()) }
    factory { UseCaseLogin(get()) }
    factory { UseCaseLogout(get()) }
    factory { UseCaseLogoutRefreshToken(get()) }
    factory { UseCaseRefreshToken(get()) }
    factory { UseCaseResetPassword(get()) }
    factory { UseCaseSignUp(get()) }
    factory { UseCaseVerifyForgotPassword(get()) }
    // Image upload sits among the profile entries, but it comes from the upload package, not the
    // profile package.
    factory { UseCaseUploadImage(get()) }
    factory { UseCaseMyInformation(get()) }
    factory { UseCaseGetOnlineStatus(get()) }
    factory { UseCaseUpdateOnlineStatus(get()) }
    factory { UseCaseUpdatePassword(get()) }
    factory { UseCaseUpdateProfile(get()) }


    // Topic listings are split by state (on-going, up-coming) and by format (one-to-one, group),
    // and each combination is its own type.
    factory { UseCaseTopicDetails(get()) }
    factory { UseCaseTopicOnGoingOneOne(get()) }
    factory { UseCaseTopicOnGoingGroups(get()) }
    factory { UseCaseTopicUpComingOneOne(get()) }
    factory { UseCaseTopicUpComingGroups(get()) }
    factory { UseCaseCurrentRoom(get()) }

    // Calling entries (current, accept, reject) are separate types. A screen that handles an
    // incoming call injects each action it uses.
    factory { UseCaseCurrentCalling(get()) }
    factory { UseCaseCallingAccept(get()) }
    factory { UseCaseCallingReject(get()) }

    // In-room moderation actions, one definition per action.
    factory { UseCaseRoomKickUser(get()) }
    factory { UseCaseRoomCameraAllow(get()) }
    factory { UseCaseRoomSelectGuide(get()) }
    factory { UseCaseRoomTalkingRestriction(get()) }
    factory { UseCaseRoomLeave(get()) }

    // These three rating types come from the room package. They differ from UseCaseRateUsers and
    // UseCaseRatingUsers further down, which come from the level package. Importing the wrong one
    // compiles only if the two happen to share a call signature.
    factory { UseCaseRateUser(get()) }
    factory { UseCaseRateListUser(get()) }
    factory { UseCaseRateGetList(get()) }

    // Schedule accept and reject here are different types from the booking accept and reject
    // below, even though they look alike.
    factory { UseCaseScheduleRoomAccept(get()) }
    factory { UseCaseScheduleRoomReject(get()) }
    factory { UseCaseScheduleTopic(get()) }
    factory { UseCaseTopicNoMod(get()) }

    factory { UseCaseAcceptBookingRoom(get()) }
    factory { UseCaseRejectBookingRoom(get()) }
    factory { UseCaseReportStudentList(get()) }
    factory { UseCaseReportStudentIssues(get()) }
    // Chat covers two families: direct messages (get, send, ping) and channel operations (summary,
    // read, get, send). A class that uses both injects each one on its own.
    factory { UseCaseGetMessagesChat(get()) }
    factory { UseCaseSendMessage(get()) }
    factory { UseCasePing(get()) }
    factory { UseCaseChannelSummary(get()) }
    factory { UseCaseChannelRead(get()) }
    factory { UseCaseChannelGetMessages(get()) }
    factory { UseCaseChannelSendMessages(get()) }
    // Emotion packages and individual emotions are fetched by separate use cases.
    factory { UseCaseGetEmotions(get()) }
    factory { UseCaseGetEmotionPackages(get()) }
    factory { UseCaseSendEmotion(get()) }

    // Tracking entries for room info and microphone use.
    factory { UseCaseTrackRoomInfo(get()) }
    factory { UseCaseTrackingOnMic(get()) }

    // Income entries, one type per kind of income data.
    factory { UseCaseIncomeWorkingStatus(get()) }
    factory { UseCaseIncomePaymentStats(get()) }
    factory { UseCaseIncomePayslipsDetail(get()) }

    // Level package: user ratings, periodical assessment, and criteria fetch and submit. Getting
    // and submitting criteria are separate definitions.
    factory { UseCaseRatingUsers(get()) }
    factory { UseCaseRatingPeriodicalAssessment(get()) }
    factory { UseCaseRateUsers(get()) }
    factory { UseCaseGetCriteria(get()) }
    factory { UseCaseSubmitCriteria(get()) }

    // Notification stats and their reset are separate use cases, as are marking one notification
    // read and marking all of them read.
    factory { UseCaseNotificationStats(get()) }
    factory { UseCaseNotificationStatsReset(get()) }
    factory { UseCaseNotificationRead(get()) }
    factory { UseCaseNotificationReadAll(get()) }

    // Hashtag home and detail entries.
    factory { UseCaseHashtagHome(get()) }
    factory { UseCaseHashtagDetail(get()) }

    // Demo-class topic list and topic change are the last group in the module.
    factory { UseCaseGetListTopicDemoClass(get()) }
    factory { UseCaseChangeTopicDemoClass(get()) }

}
