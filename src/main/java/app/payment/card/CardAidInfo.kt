/*
 * Holds a card application identifier and optional name, both fixed at construction.
 */
package app.payment.card

class CardAidInfo : CardAid {
	override val aid: String
	override val appName: String?

	constructor(aid: String, appName: String?) {
		this.aid = aid
		this.appName = appName
	}
}
