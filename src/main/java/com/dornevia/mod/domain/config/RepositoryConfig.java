/*
 * Declares suspend functions that each take only a Continuation and complete with a Result holding
 * a list of communities, configurations, countries or levels.
 */
package com.dornevia.mod.domain.config;

import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.ConfigEntity;
import com.dornevia.mod.model.Level;
import com.dornevia.mod.model.remote.Community;
import com.dornevia.mod.model.remote.Country;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RepositoryConfig {
    Object getCommunities(final Continuation<? super Result<? extends List<Community>>> continuation);

    Object getConfigurations(final Continuation<? super Result<? extends List<ConfigEntity>>> continuation);

    Object getCountries(final Continuation<? super Result<? extends List<Country>>> continuation);

    Object getLevels(final Continuation<? super Result<? extends List<Level>>> continuation);
}
