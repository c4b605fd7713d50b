/*
 * Loads the topic list through RepositoryDemoClass and emits the returned Result unchanged, with
 * no input needed.
 */
package com.dornevia.mod.domain.demoClass

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.entities.demoClass.DemoClassListTopic
import kotlinx.coroutines.flow.FlowCollector

class UseCaseGetListTopicDemoClass(private val repositoryDemoClass: RepositoryDemoClass) :
    BaseUseCase<DemoClassListTopic, None>() {
    override suspend fun run(collector: FlowCollector<Result<DemoClassListTopic>>, parameters: None) {
        val result = repositoryDemoClass.getListTopic()
        // One value per run: whatever Result getListTopic returns, success or failure, goes to the
        // collector, while a thrown exception escapes run.
        collector.emit(result)
    }
}
