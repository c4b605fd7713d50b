package com.dornevia.mod.common.glide;

import module.AppModule;

/**
 * Adds no members; all behaviour comes from AppModule.
 */
public final class BituGlideModule extends AppModule {


}
