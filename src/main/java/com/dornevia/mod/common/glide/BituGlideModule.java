package com.dornevia.mod.common.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds no members; all behaviour comes from AppGlideModule.
 */
public final class BituGlideModule extends AppGlideModule {


}
