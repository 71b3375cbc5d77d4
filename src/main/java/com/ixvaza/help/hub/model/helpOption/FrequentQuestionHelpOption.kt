/*
 * Frequent questions help option that returns a fixed type and fixed resource ids for its title
 * string, icon drawable and url string.
 */
package com.ixvaza.help.hub.model.helpOption

import com.ixvaza.help.hub.R

class FrequentQuestionHelpOption : HelpOption() {
    override val type: HelpType
        get() = HelpType.FREQUENT_QUESTIONS
    override val textId: Int
        get() = R.string.frequent_questions
    override val iconId: Int
        get() = R.drawable.frequent_questions
    override val webUrlId: Int
        get() = R.string.frequent_questions_url
}
