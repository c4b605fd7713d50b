package com.dornevia.mod.model.entities;

import com.dornevia.mod.model.Level;
import com.dornevia.mod.model.remote.RateComment;
import com.dornevia.mod.model.remote.RateType;
import com.dornevia.mod.model.remote.UserAssessment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import td.f_2;

public final class LevelEntityKt {
    /**
     * Returns the "good_at" bucket of the quick assessment, or null when the map is null or has no
     * such key.
     */
    public static final List<RateComment> getQuickAs_GoodAt(UserAssessmentEntity userAssessmentEntity) {
        Intrinsics.checkNotNullParameter(userAssessmentEntity, "<this>");
        Map<String, List<RateComment>> quick_assessment = userAssessmentEntity.getQuick_assessment();
        if (quick_assessment != null) {
            return quick_assessment.get("good_at");
        }
        return null;
    }

    /**
     * Returns the "need_to_improve" bucket of the quick assessment, or null when the map is null
     * or has no such key.
     */
    public static final List<RateComment> getQuickAs_NeedImprove(UserAssessmentEntity userAssessmentEntity) {
        Intrinsics.checkNotNullParameter(userAssessmentEntity, "<this>");
        Map<String, List<RateComment>> quick_assessment = userAssessmentEntity.getQuick_assessment();
        if (quick_assessment != null) {
            return quick_assessment.get("need_to_improve");
        }
        return null;
    }

    /**
     * Converts a remote assessment into an entity, resolving level ids against the given levels.
     * Current and next level become null when no id matches, but an unmatched id in the adult or
     * kid lists fails at the Intrinsics.checkNotNull check.
     */
    public static final UserAssessmentEntity toEntity(UserAssessment userAssessment, String roomId, List<Level> levels) {
        Object currentMatch;
        Object nextMatch;
        ArrayList<Level> adultLevelList;
        ArrayList<Level> kidLevelList;
        Intrinsics.checkNotNullParameter(userAssessment, "<this>");
        Intrinsics.checkNotNullParameter(roomId, "room_id");
        Intrinsics.checkNotNullParameter(levels, "levels");
        int user_id = userAssessment.getUser_id();
        String user_name = userAssessment.getUser_name();
        String user_avatar = userAssessment.getUser_avatar();
        RateType rate_type = userAssessment.getRate_type();
        // Each lookup takes the last level in the list whose id matches
        ListIterator<Level> currentIterator = levels.listIterator(levels.size());
        while (true) {
            if (currentIterator.hasPrevious()) {
                currentMatch = currentIterator.previous();
                if (((Level) currentMatch).getId() == userAssessment.getCurrent_level()) {
                    break;
                }
            } else {
                currentMatch = null;
                break;
            }
        }
        Level currentLevel = (Level) currentMatch;
        // Searches from the end so that, with duplicate ids, the last matching level wins, the
        // same as for the current level.
        ListIterator<Level> nextIterator = levels.listIterator(levels.size());
        while (true) {
            if (nextIterator.hasPrevious()) {
                nextMatch = nextIterator.previous();
                if (((Level) nextMatch).getId() == userAssessment.getNext_level()) {
                    break;
                }
            } else {
                nextMatch = null;
                break;
            }
        }
        Level nextLevel = (Level) nextMatch;
        // A null id list stays null in the entity rather than turning into an empty list; an empty
        // id list gives an empty list.
        List<Integer> adult_levels = userAssessment.getAdult_levels();
        if (adult_levels != null) {
            // The capacity comes from the id list size, since each id adds exactly one level.
            adultLevelList = new ArrayList<>(f_2.T(adult_levels, 10));
            for (Integer adultLevelId : adult_levels) {
                int adultId = adultLevelId.intValue();
                Object adultMatch;
                ListIterator<Level> adultIterator = levels.listIterator(levels.size());
                while (true) {
                    if (adultIterator.hasPrevious()) {
                        adultMatch = adultIterator.previous();
                        if (((Level) adultMatch).getId() == adultId) {
                            break;
                        }
                    } else {
                        adultMatch = null;
                        break;
                    }
                }
                // A list id with no matching level is not skipped; this check stops the
                // conversion, so the levels passed in must cover every adult id.
                Intrinsics.checkNotNull(adultMatch);
                adultLevelList.add((Level) adultMatch);
            }
        } else {
            adultLevelList = null;
        }
        List<Integer> kid_levels = userAssessment.getKid_levels();
        if (kid_levels != null) {
            kidLevelList = new ArrayList<>(f_2.T(kid_levels, 10));
            for (Integer kidLevelId : kid_levels) {
                int kidId = kidLevelId.intValue();
                Object kidMatch;
                ListIterator<Level> kidIterator = levels.listIterator(levels.size());
                while (true) {
                    if (kidIterator.hasPrevious()) {
                        kidMatch = kidIterator.previous();
                        if (((Level) kidMatch).getId() == kidId) {
                            break;
                        }
                    } else {
                        kidMatch = null;
                        break;
                    }
                }
                // Same rule as for adult levels: every kid id must match some level in the list.
                Intrinsics.checkNotNull(kidMatch);
                kidLevelList.add((Level) kidMatch);
            }
        } else {
            kidLevelList = null;
        }
        // The periodical and quick assessment values are passed through unchanged from the remote
        // object.
        return new UserAssessmentEntity(roomId, user_id, user_name, user_avatar, rate_type, currentLevel, nextLevel, adultLevelList, kidLevelList, userAssessment.getPeriodical_assessment(), userAssessment.getQuick_assessment());
    }
}
