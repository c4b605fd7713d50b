package com.dornevia.mod.model;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.a_2;
import kotlin.text.StringsKt;

import listutil.Lists;

import collectionutil.CollectionUtils;

public final class RatingUserKt {

    /**
     * Level name to level codes. The name is the key, so a repeated name such as "Beginner" keeps
     * only one of its lists, the one that lands in the map.
     */
    private static final Map<String, List<Integer>> recommendLevel = a_2.b1(new Pair<>("Kid Junior", Lists.listOfOne(1000)), new Pair<>("Kid Starters", Lists.listOf(5001, 5002, 5003, 5004, 5005, 5006)), new Pair<>("Kid Upper Starters", Lists.listOf(5201, 5202, 5203, 5204, 5205, 5206)), new Pair<>("Kid Movers", Lists.listOf(5401, 5402, 5403, 5404, 5405, 5406)), new Pair<>("Kid Upper Movers", Lists.listOf(5601, 5602, 5603, 5604, 5605, 5606)), new Pair<>("Kid Senior", Lists.listOfOne(1100)), new Pair<>("Kid Flyers", Lists.listOf(5801, 5802, 5803, 5804, 5805, 5806)), new Pair<>("Kid Upper Flyers", Lists.listOf(6001, 6002, 6003, 6004, 6005, 6006)), new Pair<>("Kid Advance", Lists.listOf(6201, 6202, 6203, 6204, 6205, 6206)), new Pair<>("Beginner", Lists.listOfOne(0)), new Pair<>("Beginner", Lists.listOf(2001, 2002, 2003, 2004, 2005, 2006)), new Pair<>("Elementary", Lists.listOfOne(50)), new Pair<>("Elementary", Lists.listOf(2201, 2202, 2203, 2204, 2205, 2206)), new Pair<>("Pre-Intermediate", Lists.listOfOne(100)), new Pair<>("Pre-Intermediate", Lists.listOf(2401, 2402, 2403, 2404, 2405, 2406)), new Pair<>("Lower-Intermediate", Lists.listOf(2601, 2602, 2603, 2604, 2605, 2606)), new Pair<>("Intermediate", Lists.listOfOne(200)), new Pair<>("Intermediate", Lists.listOf(2801, 2802, 2803, 2804, 2805, 2806)), new Pair<>("Upper Intermediate", Lists.listOf(3001, 3002, 3003, 3004, 3005, 3006)), new Pair<>("Pre-Advanced", Lists.listOf(3201, 3202, 3203, 3204, 3205, 3206)), new Pair<>("Advance", Lists.listOfOne(300)), new Pair<>("Advance", Lists.listOf(3401, 3402, 3403, 3404, 3405, 3406)), new Pair<>("Mastery", Lists.listOf(3601, 3602, 3603, 3604, 3605, 3606)));

    /**
     * Returns the level name plus the code's last digit. For example, 5203 gives "Kid Upper
     * Starters 3" and 1000 gives "Kid Junior 0". Returns "" when no list contains the code.
     */
    public static final String prepareLevelRecommendLevel(Integer _this) {
        Set<Map.Entry<String, List<Integer>>> entries = recommendLevel.entrySet();
        Iterator<Map.Entry<String, List<Integer>>> i = entries.iterator();
        while (i.hasNext()) {
            Map.Entry<String, List<Integer>> next = i.next();
            // A null _this reaches contains here. If it is not found, the result is "".
            if (CollectionUtils.contains(next.getValue(), _this)) {
                CharSequence charSequence = String.valueOf(_this);

                // String.valueOf never yields an empty string for an Integer, so this branch
                // cannot throw.
                boolean isEmpty = charSequence.length() == 0;
                if (isEmpty) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                // last digit of the level code
                char charAt = charSequence.charAt(StringsKt.getLastIndex(charSequence));
                return next.getKey() + " " + charAt;
            }
        }
        return "";
    }

    public static final Map<String, List<Integer>> getRecommendLevel() {
        return recommendLevel;
    }
}
