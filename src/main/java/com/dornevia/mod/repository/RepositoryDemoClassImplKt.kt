package com.dornevia.mod.repository;

import com.dornevia.mod.model.entities.demoClass.DemoClassListTopic;
import com.dornevia.mod.model.entities.demoClass.LevelDemoClass;
import com.dornevia.mod.model.entities.demoClass.TopicDemoClass;
import com.dornevia.mod.model.remote.demoClass.DemoClassListTopicDto;
import com.dornevia.mod.model.remote.demoClass.LevelDemoClassDto;
import com.dornevia.mod.model.remote.demoClass.TopicDemoClassDto;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps remote demo-class DTOs to domain models; absent values in a DTO stay null and are not
 * replaced with empty ones.
 */
public final class RepositoryDemoClassImplKt {
    public static final DemoClassListTopic toDomainModel(DemoClassListTopicDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        // Kid and adult levels are optional and each maps to null on its own.
        LevelDemoClassDto it = dto.getKidLevels();
        LevelDemoClass adultLevel = null;
        LevelDemoClass kidLevel;
        if (it != null) {
            kidLevel = toDomainModel(it);
        } else {
            kidLevel = null;
        }
        it = dto.getAdultLevels();
        if (it != null) {
            adultLevel = toDomainModel(it);
        }
        return new DemoClassListTopic(kidLevel, adultLevel);

    }

    public static final LevelDemoClass toDomainModel(LevelDemoClassDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        String name = dto.getName();
        Iterable topics = dto.getTopics();

        ArrayList<TopicDemoClass> list;
        // A null topic list stays null rather than becoming empty, so the result keeps absent
        // apart from empty.
        if(null != topics) {
            // Presized to the source size, or 10 when the iterable is not a Collection.
            ArrayList<TopicDemoClass> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(topics, 10));
            Iterator iterator = topics.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                TopicDemoClassDto topicDto = (TopicDemoClassDto)item;
                TopicDemoClass topic = RepositoryDemoClassImplKt.toDomainModel(topicDto);
                destination.add(topic);
            }

            list = destination;
        } else {
            list = null;
        }
        return new LevelDemoClass(name, list);
    }

    public static final TopicDemoClass toDomainModel(TopicDemoClassDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        String topicId = dto.getTopicId();
        String icon = dto.getIcon();
        String name = dto.getName();
        return new TopicDemoClass(topicId, icon, name);
    }
}
