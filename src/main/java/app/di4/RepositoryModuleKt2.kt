/*
 * Exposes the Koin module holding every declaration made by RepositoryModule2.
 */
package app.di4

import org.koin.dsl.module

val repositoryModule = module(moduleDeclaration = RepositoryModule2)
