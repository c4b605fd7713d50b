/*
 * Gives Gson the full generic type ArrayList<CriteriaEntity>, so JSON arrays decode into typed
 * criteria lists.
 */
package com.dornevia.mod.level

import com.dornevia.mod.model.CriteriaEntity
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class CriteriaListTypeToken : TypeToken<ArrayList<CriteriaEntity>>()
