package com.dornevia.mod.model

import java.io.Serializable

/**
 * @property criteria_id id tiêu chí
 * @property criteria_name tên tiêu chí
 * @property sections mảng khoảng đánh giá
 * @property point điểm
 * @property star số sao
 * */

data class RatingByScoreEntity(
    val criteria_id: Int? = null,
    val criteria_name: String? = null,
    val sections: ArrayList<SectionDataEntity>? = null,
    val point: Float? = null,
    val star: Int? = null
) : Serializable
