// Stand-in for Matisse's com.zhihu.matisse.engine.impl.GlideEngine (nothing to load: the system picker draws).
package com.zhihu.matisse.engine.impl

import com.zhihu.matisse.engine.ImageEngine

class GlideEngine : ImageEngine
