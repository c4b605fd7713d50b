package com.dornevia.mod.core.usecase

/** The parameters of one use case call. */
interface UseCaseParameters

/** For use cases that take no parameters. */
object None : UseCaseParameters
