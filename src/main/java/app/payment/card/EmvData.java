package app.payment.card;

import java.io.Serializable;
import java.util.List;

import tlv.TLV;

/**
 * The EMV part of a CardData: the tags the reader returned and the checks made on them.
 * Serializable because CardData is.
 */
public abstract class EmvData implements Serializable {

	public abstract void addTlvTags(List<TLV> tlvList);

	public abstract boolean isPinCvm();

	public abstract boolean isSignatureCvm();

	public abstract CardAid getCardAid();

	public abstract String getTagsJson();

	public abstract boolean hasTags();

	public abstract boolean isKnownTokenRequestor();

	public abstract boolean hasKnownCvmResult();

	public abstract boolean isPinOfflineInserted();
}
