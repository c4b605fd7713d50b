// Stand-in for Matisse's com.zhihu.matisse.engine.ImageEngine (the system picker draws its own thumbnails).
package com.zhihu.matisse.engine

interface ImageEngine
