/*
 * Declares a Koin module that builds the room feature's four view models: the room itself, its
 * chat, scheduled-room confirmation and demo-class level choice. Each viewModel block is a factory
 * that Koin runs when a screen requests that view model, not when the module loads, so the
 * get<T>() lookups happen at that moment. The module keeps no state of its own. Every requested
 * type must be bound in some loaded module.
 */
package com.dornevia.mod.room.di

import com.dornevia.mod.domain.chat.RepositoryChat
import com.dornevia.mod.domain.chat.UseCaseSendMessage
import com.dornevia.mod.domain.demoClass.UseCaseChangeTopicDemoClass
import com.dornevia.mod.domain.demoClass.UseCaseGetListTopicDemoClass
import com.dornevia.mod.domain.emotion.UseCaseSendEmotion
import com.dornevia.mod.domain.room.UseCaseCurrentRoom
import com.dornevia.mod.domain.room.UseCaseReportStudentIssues
import com.dornevia.mod.domain.room.UseCaseReportStudentList
import com.dornevia.mod.domain.room.UseCaseRoomCameraAllow
import com.dornevia.mod.domain.room.UseCaseRoomKickUser
import com.dornevia.mod.domain.room.UseCaseRoomLeave
import com.dornevia.mod.domain.room.UseCaseRoomSelectGuide
import com.dornevia.mod.domain.room.UseCaseRoomTalkingRestriction
import com.dornevia.mod.domain.room.UseCaseScheduleRoomAccept
import com.dornevia.mod.domain.room.UseCaseScheduleRoomReject
import com.dornevia.mod.domain.topic.UseCaseTopicDetails
import com.dornevia.mod.domain.tracking.UseCaseTrackRoomInfo
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.room.viewmodel.ChatInRoomViewModel
import com.dornevia.mod.room.viewmodel.ChooseLevelDemoClassViewModel
import com.dornevia.mod.room.viewmodel.ConfirmRoomScheduledViewModel
import com.dornevia.mod.room.viewmodel.RoomViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureRoomModule = module {
    viewModel {
        // The explicit type on each get lets the compiler check every argument against
        // RoomViewModel's parameter at that position.
        RoomViewModel(
            get<UseCaseCurrentRoom>(),
            get<UseCaseTopicDetails>(),
            get<UseCaseRoomCameraAllow>(),
            get<UseCaseRoomTalkingRestriction>(),
            get<UseCaseRoomKickUser>(),
            get<UseCaseRoomLeave>(),
            get<UseCaseReportStudentList>(),
            get<UseCaseReportStudentIssues>(),
            get<UseCaseSendEmotion>(),
            get<UseCaseTrackRoomInfo>(),
            get<UseCaseRoomSelectGuide>()
        )
    }

    viewModel {
        // This one takes LocalStorage and RepositoryChat directly alongside a use case, so those
        // two types must also be bound in a loaded module.
        ChatInRoomViewModel(
            get<LocalStorage>(),
            get<RepositoryChat>(),
            get<UseCaseSendMessage>()
        )
    }

    viewModel {
        ConfirmRoomScheduledViewModel(
            get<UseCaseScheduleRoomAccept>(),
            get<UseCaseScheduleRoomReject>()
        )
    }

    viewModel {
        ChooseLevelDemoClassViewModel(
            get<UseCaseGetListTopicDemoClass>(),
            get<UseCaseChangeTopicDemoClass>()
        )
    }
}
