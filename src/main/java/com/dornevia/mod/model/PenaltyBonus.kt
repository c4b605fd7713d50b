package com.dornevia.mod.model

/**
 * @property id Id của PenaltyBonus
 * @property room_id room id của phòng trọ chứa PenaltyBonus
 * @property reason reason của PenaltyBonus
 * @property type type của PenaltyBonus
 * @property amount amount của PenaltyBonus
 * @property effective_amount effective_amount của PenaltyBonus
 * @property status status của PenaltyBonus
 * @property rewarded_at rewarded_at của PenaltyBonus
 * @property created_at created_at của PenaltyBonus
 * */

data class PenaltyBonus(
    val id: String,
    val room_id: String?,
    val reason: String?,
    val amount: Float?,
    val effective_amount: Float?,
    val type: PenaltyBonusType?,
    val status: PenaltyBonusStatus?,
    val rewarded_at: Long?,
    val created_at: Long?
): java.io.Serializable
