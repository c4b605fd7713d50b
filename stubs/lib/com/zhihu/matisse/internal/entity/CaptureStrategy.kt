// Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy (FileProvider authority for captures).
package com.zhihu.matisse.internal.entity

class CaptureStrategy @JvmOverloads constructor(val isPublic: Boolean, val authority: String, val directory: String? = null)
