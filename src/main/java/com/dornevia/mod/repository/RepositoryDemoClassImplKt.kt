/*
 * Maps demo-class DTO trees to domain models from the top down: the list mapper calls the level
 * mapper for each side, which calls the topic mapper for each topic.
 */
@file:JvmName("RepositoryDemoClassImplKt")

package com.dornevia.mod.repository

import com.dornevia.mod.model.entities.demoClass.DemoClassListTopic
import com.dornevia.mod.model.entities.demoClass.LevelDemoClass
import com.dornevia.mod.model.entities.demoClass.TopicDemoClass
import com.dornevia.mod.model.remote.demoClass.DemoClassListTopicDto
import com.dornevia.mod.model.remote.demoClass.LevelDemoClassDto
import com.dornevia.mod.model.remote.demoClass.TopicDemoClassDto

/*
 * Maps remote demo-class DTOs to domain models; absent values in a DTO stay null and are not
 * replaced with empty ones.
 */

fun DemoClassListTopicDto.toDomainModel(): DemoClassListTopic {
    // Kid and adult levels are optional and each maps to null on its own.
    return DemoClassListTopic(kidLevels?.toDomainModel(), adultLevels?.toDomainModel())
}

/**
 * name is passed as it is; only topics is mapped.
 */
fun LevelDemoClassDto.toDomainModel(): LevelDemoClass {
    // A null topic list stays null rather than becoming empty, so the result keeps absent
    // apart from empty.
    return LevelDemoClass(name, topics?.map { it.toDomainModel() })
}

/**
 * Leaf of the chain; copies topicId, icon and name one to one, with no checks.
 */
fun TopicDemoClassDto.toDomainModel(): TopicDemoClass {
    return TopicDemoClass(topicId, icon, name)
}
