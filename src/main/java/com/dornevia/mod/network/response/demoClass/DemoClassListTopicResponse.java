/*
 * Binds BaseResponse's type argument to one DemoClassListTopicDto rather than a list; this final
 * class declares no members.
 */
package com.dornevia.mod.network.response.demoClass;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.remote.demoClass.DemoClassListTopicDto;

public final class DemoClassListTopicResponse extends BaseResponse<DemoClassListTopicDto> {
}
