/*
 * Builds in-memory sample assessment data. getRateData is the only public method; it assembles
 * three UserAssessmentEntity records from private helpers for levels, level lists, periodic
 * assessment items and quick comments. Every call builds new objects, so callers get independent
 * lists and maps each time and nothing is cached between calls. The single INSTANCE with a private
 * constructor gives Java callers one access point.
 */
package com.dornevia.mod.level.mock;

import com.dornevia.mod.model.Level;
import com.dornevia.mod.model.LevelProgress;
import com.dornevia.mod.model.entities.UserAssessmentEntity;
import com.dornevia.mod.model.remote.PeriodicalAssessment;
import com.dornevia.mod.model.remote.RateComment;
import com.dornevia.mod.model.remote.RateType;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.collections.CollectionsKt;

public final class FakeData {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    public static final FakeData INSTANCE = new FakeData();

    private FakeData() {
    }

    /**
     * Returns a HashMap with keys good_at and need_to_improve, each mapping to its own list of
     * eleven RateComment objects. The two lists hold the same eleven id and text pairs, and
     * HashMap iteration does not follow the order in which the pairs are written.
     */
    private final HashMap<String, List<RateComment>> getQuickAssessment() {
        return MapsKt.hashMapOf(new Pair[]{new Pair<String, List<RateComment>>("good_at", CollectionsKt.listOf(new RateComment[]{new RateComment("6120be409c30c12d691e5900", "Can use full range"), new RateComment("6120be409c30c12d691e5920", "Can use full range"), new RateComment("6120be409c30c12d691e5921", "Can use full range"), new RateComment("6120be409c30c12d691e5922", "Can use full range"), new RateComment("6120be409c30c12d691e5923", "Can use full range"), new RateComment("6120be409c30c12d691e5924", "Can use full range"), new RateComment("6120be409c30c12d691e5925", "Can use full range"), new RateComment("6120be409c30c12d691e5926", "Can use full range"), new RateComment("6120be409c30c12d691e5927", "Can use full range"), new RateComment("6120be409c30c12d691e5928", "Can use full range"), new RateComment("6120be409c30c12d691e5929", "Can use full range")})), new Pair<String, List<RateComment>>("need_to_improve", CollectionsKt.listOf(new RateComment[]{new RateComment("6120be409c30c12d691e5900", "Can use full range"), new RateComment("6120be409c30c12d691e5920", "Can use full range"), new RateComment("6120be409c30c12d691e5921", "Can use full range"), new RateComment("6120be409c30c12d691e5922", "Can use full range"), new RateComment("6120be409c30c12d691e5923", "Can use full range"), new RateComment("6120be409c30c12d691e5924", "Can use full range"), new RateComment("6120be409c30c12d691e5925", "Can use full range"), new RateComment("6120be409c30c12d691e5926", "Can use full range"), new RateComment("6120be409c30c12d691e5927", "Can use full range"), new RateComment("6120be409c30c12d691e5928", "Can use full range"), new RateComment("6120be409c30c12d691e5929", "Can use full range")}))});
    }

    /**
     * Matches nextLevel in every field except the first number and the name: 2004 with Beginner 4
     * here, against 2005 with Beginner 5 there.
     */
    private final Level currentLevel() {
        return new Level(2004, "Beginner 4", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(4, 6));
    }

    private final Level nextLevel() {
        return new Level(2005, "Beginner 5", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(4, 6));
    }

    /**
     * Eight entries: an Unqualified level with id -1, followed by ids 1 to 7. Only the first
     * carries LevelProgress(4, 6); the rest carry LevelProgress(5, 6).
     */
    private final List<Level> getAdultLevels() {
        return CollectionsKt.listOf(new Level[]{new Level(-1, "Unqualified", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(4, 6)), new Level(1, "Beginner 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(2, "Elementary 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(3, "Pre-intermediate 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(4, "Lower Intermediate 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(5, "Intermediate 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(6, "Upper Intermediate 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(7, "Pre-Advanced 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6))});
    }

    /**
     * Uses the same names and progress values as getAdultLevels but distinct ids, -2 for
     * Unqualified and 8 to 14 for the rest, so ids never collide between the two lists.
     */
    private final List<Level> getKidLevels() {
        return CollectionsKt.listOf(new Level[]{new Level(-2, "Unqualified", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(4, 6)), new Level(8, "Beginner 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(9, "Elementary 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(10, "Pre-intermediate 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(11, "Lower Intermediate 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(12, "Intermediate 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(13, "Upper Intermediate 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6)), new Level(14, "Pre-Advanced 1", "", "https://image-1.media.example/images/60d06ef5328060001d3168b3.png", false, "#1DA3EE", new LevelProgress(5, 6))});
    }

    /**
     * Five items in a fixed order; only the first, pronunciation, has its boolean set to true.
     */
    private final List<PeriodicalAssessment> periodicalAssessment() {
        return CollectionsKt.listOf(new PeriodicalAssessment[]{new PeriodicalAssessment("pronunciation", "Pronunciation", true), new PeriodicalAssessment("LexicalResource", "Lexical resource", false), new PeriodicalAssessment("GrammaticalAccuracy", "Grammatical and accuracy", false), new PeriodicalAssessment("Fluency", "Fluency", false), new PeriodicalAssessment("Interaction", "Interaction", false)});
    }

    /**
     * The entries share the same first string, avatar, and current and next levels, and differ in
     * number, title and RateType: 1599 RatingTestLevel, 1600 LevelUp, 1601 SubLevelUp. Only the
     * RatingTestLevel entry receives the adult and kid level lists; the other two pass null for
     * both. The helpers run once per entry, so the three records hold separate but equal level and
     * assessment objects.
     */
    public final List<UserAssessmentEntity> getRateData() {
        return CollectionsKt.listOf(new UserAssessmentEntity[]{new UserAssessmentEntity("room_demo", 1599, "RatingTestLevel", "https://image-1.media.example/images/avatars/61138b1504e8e5001d569d8e.jpeg", RateType.RatingTestLevel, currentLevel(), nextLevel(), getAdultLevels(), getKidLevels(), periodicalAssessment(), getQuickAssessment()), new UserAssessmentEntity("room_demo", 1600, "LevelUp", "https://image-1.media.example/images/avatars/61138b1504e8e5001d569d8e.jpeg", RateType.LevelUp, currentLevel(), nextLevel(), null, null, periodicalAssessment(), getQuickAssessment()), new UserAssessmentEntity("room_demo", 1601, "SubLevelUp", "https://image-1.media.example/images/avatars/61138b1504e8e5001d569d8e.jpeg", RateType.SubLevelUp, currentLevel(), nextLevel(), null, null, periodicalAssessment(), getQuickAssessment())});
    }
}
