/*
 * Runs a card-reading session with a payment terminal: it builds hex command payloads, sends them
 * as ApduCommand packets through an MposProtocol, blocks for the reply frame, parses its
 * length-prefixed fields and reports the results to the MposService through its notify callbacks.
 * sendTradeCommand polls the reader for a present card while the polling flag stays set. A card
 * type of 4 goes to readMcrCard, which sends each track to requestEncryption. Any other type goes
 * to tradeAndCheck, whose reply handleResponse interprets, possibly through rounds of pin entry,
 * before handleCardResult reports the card fields. State shared across calls is the polling flag
 * and the encrypt mode written into every trade command.
 */
package app.bluetooth;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;

import app.bluetooth.MposService.CardInputMode;
import app.bluetooth.MposService.CardPollResult;
import app.bluetooth.MposService.DisplayMessage;
import app.bluetooth.MposService.ErrorCode;
import app.bluetooth.MposService.TradeOption;
import app.bluetooth.MposService.TransactionResult2;
import app.bluetooth.TradeHandler.TradeState;

public class CardReader {

	private final byte[] zeroBuffer = new byte[] { 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00 };
	/**
	 * Written as one hex byte into each of the three entries of the 0F group built by
	 * tradeAndCheck; changed only through setEncryptMode.
	 */
	private int encryptMode = 0x01;
	
	/**
	 * Set to true when sendTradeCommand starts. Clearing it through setPolling makes the poll loop
	 * leave on its next pass and return false without reporting an error.
	 */
	private boolean polling = false;

	private int unusedE = 0x00;
	private int unusedF = 0x00;

	/**
	 * Receives every result and error notification, and its checkCmdResult decides whether a reply
	 * frame is accepted. handleResponse checks it for null first, but readMcrCard,
	 * sendTradeCommand, requestPinBlock and requestEncryption call it directly, so it must be
	 * non-null for them.
	 */
	private MposService mposService;

	protected CardReader(MposService mposService) {
		this.mposService = mposService;
	}

	/**
	 * Blocks the calling thread; an interrupt ends the sleep early and is only logged, not
	 * rethrown.
	 */
	public static void sleepMs(int timeMs) {

		try {
			Thread.sleep(timeMs);
		} catch (InterruptedException e1) {
			Logger2.logInfo("MPos sleepMs: "+e1.toString());
			e1.printStackTrace();
		}
	}
	
	/**
	 * Parses a card result frame and reports its fields to the service.
	 */
	private void handleCardResult(CardPollResult type,byte[] uc) {
		
		Logger2.info("doCheckCardResult3====="+type);
		Logger2.info("len=" + uc.length + "uc="+HexUtil2.bytesToHex(uc));
		
		// The frame is read from offset 7. The byte there is a count used only by the NFC_ONLINE
		// branch, followed by three fields (transResult, packType, result2). Each field has a
		// two-byte length whose bytes are taken in reverse frame order before bytesToInt. A length
		// running past the end of the frame makes System.arraycopy throw
		// IndexOutOfBoundsException.
		int index = 7;
		Hashtable<String, String> dict = new Hashtable<String, String>();
		byte nfcICCDatalen = uc[index];
		index += 1;

		byte[] arr19 = new byte[] { uc[index+1], uc[index] };
		int len3 = HexUtil2.bytesToInt(arr19);
		index += 2;

		byte[] arr3 = new byte[len3];
		System.arraycopy(uc, index, arr3, 0, len3);
		String transResult = HexUtil2.bytesToHex(arr3);
		index += len3;

		Logger2.logInfo("len" + len3);
		byte[] arr20 = new byte[] { uc[index+1], uc[index] };
		int len4 = HexUtil2.bytesToInt(arr20);
		index += 2;

		byte[] arr4 = new byte[len4];
		System.arraycopy(uc, index, arr4, 0, len4);
		String packType = HexUtil2.bytesToHex(arr4);
		index += len4;

		Logger2.logInfo("len" + len4);
		byte[] arr21 = new byte[] { uc[index+1], uc[index] };
		int len5 = HexUtil2.bytesToInt(arr21);
		index += 2;

		byte[] arr5 = new byte[len5];
		System.arraycopy(uc, index, arr5, 0, len5);
		String result2 = HexUtil2.bytesToHex(arr5);
		index += len5;
		
		Logger2.logInfo("len" + len5);

		// Magnetic stripe frames carry five more length-prefixed fields in this fixed order:
		// masked PAN, expiry date, card holder, service code and KSN. Each is kept as a hex
		// string.
		if (type == CardPollResult.MCR) {
			byte[] dest = new byte[] { uc[index+1], uc[index] };
			int len11 = HexUtil2.bytesToInt(dest);
			index += 2;

			byte[] dest2 = new byte[len11];
			System.arraycopy(uc, index, dest2, 0, len11);
			String maskedPan = HexUtil2.bytesToHex(dest2);
			index += len11;

			byte[] dest3 = new byte[] { uc[index+1], uc[index] };
			int len12 = HexUtil2.bytesToInt(dest3);
			index += 2;

			byte[] dest4 = new byte[len12];
			System.arraycopy(uc, index, dest4, 0, len12);
			String cardExpiryDate = HexUtil2.bytesToHex(dest4);
			index += len12;

			byte[] dest5 = new byte[] { uc[index+1], uc[index] };
			int len13 = HexUtil2.bytesToInt(dest5);
			index += 2;

			byte[] dest6 = new byte[len13];
			System.arraycopy(uc, index, dest6, 0, len13);
			String cardHolder = HexUtil2.bytesToHex(dest6);
			index += len13;

			byte[] dest7 = new byte[] { uc[index+1], uc[index] };
			int len14 = HexUtil2.bytesToInt(dest7);
			index += 2;

			byte[] dest8 = new byte[len14];
			System.arraycopy(uc, index, dest8, 0, len14);
			String serviceCode = HexUtil2.bytesToHex(dest8);
			index += len14;
			
			byte[] dest9 = new byte[] { uc[index+1], uc[index] };
			int len15 = HexUtil2.bytesToInt(dest9);
			index += 2;

			byte[] dest10 = new byte[len15];
			System.arraycopy(uc, index, dest10, 0, len15);
			String trackKsn = HexUtil2.bytesToHex(dest10);
			
			// The third field holds the tracks, each preceded by a one byte length
			byte[] getTrack = HexUtil2.hexToBytes(result2);
			int indexD1 = getTrack[0];
			Logger2.logInfo("indexD1" + "index2" + "D2" + "trackLen" + "last" + indexD1 + "");
			String track1;
			if (indexD1 == 0) {
				track1 = "";
			}
			else {
				track1 = result2.substring(2, indexD1 * 2 + 2);
			}
	          
			int index2 = indexD1 * 2 + 2;
			indexD1 += 1;
			int trackLen = getTrack[indexD1];
			indexD1 += 1;
			index2 += 2;
			Logger2.logInfo("indexD" + indexD1 + "index2" + index2 + "trackLen" + trackLen);
			String track2;
			if (trackLen == 0) {
				track2 = "";	
			} 
			else {
				track2 = result2.substring(index2, trackLen * 2 + index2);
			}
			
			index2 = index2 + trackLen * 2;
			indexD1 += trackLen;
			// indexD1 counts bytes in getTrack while index2 counts hex characters in result2; both
			// must be advanced past track2 before the third length is read.
			trackLen = getTrack[indexD1];
			indexD1 += 1;
			index2 += 2;
			Logger2.logInfo("indexD" + indexD1 + "index2" + index2 + "trackLen" + trackLen);
			String track3;
			if (trackLen == 0) {
				track3 = "";
			}
			else {
				track3 = result2.substring(index2, trackLen * 2 + index2);
			}
			dict.put("transResult", transResult);
			dict.put("packType", packType);
			dict.put("track1", track1);
			dict.put("track2", track2);
			dict.put("track3", track3);
			dict.put("cardHolder", cardHolder);
			dict.put("serviceCode", serviceCode);
			dict.put("cardExpiryDate", cardExpiryDate);
			dict.put("trackKsn", trackKsn);
			dict.put("maskedPan", maskedPan);
		} 
		else if (type == CardPollResult.NFC_ONLINE) {
			// For contactless online results, up to two extra fields after the common three are
			// wrapped as hex TLV strings. The first is read when the count byte exceeds 3 and
			// tagged C2; the second is read when it exceeds 4 and tagged C0. iccData is then
			// result2 followed by the C0 part and then the C2 part.
			String nfcICCDatalen1 = "";
			byte bITMI = nfcICCDatalen;

			// The length prefix follows the BER short and long forms. Lengths 1 to 127 give "C2"
			// plus one length byte. Lengths 128 to 255 give "C281" plus one byte; for example 0x90
			// becomes "C28190". Lengths of 256 or more give "C282" plus two bytes; for example
			// 0x0123 becomes "C2820123". A zero length only skips the two length bytes.
			if (0x03 < bITMI) {
				byte[] arr10 = new byte[] { uc[index+1], uc[index] };
				int vlen10 = HexUtil2.bytesToInt(arr10);

				if (vlen10 > 0 && vlen10 < 0x80) {
					byte[] arr23 = new byte[vlen10];
					System.arraycopy(uc, index+2, arr23, 0, vlen10);
					String str1 = HexUtil2.bytesToHex(arr23);
					String str2 = "0000" + Integer.toHexString(vlen10).toUpperCase();
					String str3 = str2.substring(str2.length() - 2);
					str3 = "C2" + str3 + HexUtil2.bytesToHex(arr23);
					index = index + 2 + vlen10;
					nfcICCDatalen1 += str3;
				} 
				else if (vlen10 >= 0x80 && vlen10 < 0x100) {
					byte[] arr24 = new byte[vlen10];
					System.arraycopy(uc, index+2, arr24, 0, vlen10);
					String str1 = HexUtil2.bytesToHex(arr24);
					String str2 = "0000" + Integer.toHexString(vlen10).toUpperCase();
					String str3 = str2.substring(str2.length() - 2);
					str3 = "C281" + str3 + HexUtil2.bytesToHex(arr24);
					index = index + 2 + vlen10;
					nfcICCDatalen1 += str3;
				} else {
					// length of 0x00 or at least 256
					index += 2;
					if (vlen10 >= 256) {
						byte[] arr26 = new byte[vlen10];
						System.arraycopy(uc, index, arr26, 0, vlen10);
						String str1 = HexUtil2.bytesToHex(arr26);
						String str2 = "0000"+ Integer.toHexString(vlen10).toUpperCase();
						String str3 = str2.substring(str2.length() - 4);
						str3 = "C282" + str3 + HexUtil2.bytesToHex(arr26);
						index = index + vlen10;
						nfcICCDatalen1 += str3;
					}
				}
				Logger2.logInfo("len" + vlen10 + nfcICCDatalen1);
			}

			String nfcICCDatalen2 = "";
			if (0x04 < bITMI) {
				// The two length bytes are copied in swapped order here too, matching the other
				// length reads, but this field always gets a single-byte length after the C0 tag.
				byte[] arr10 = new byte[2];
				System.arraycopy(uc, index, arr10, 1, 1);
				System.arraycopy(uc, index + 1, arr10, 0, 1);
				int vlen10 = HexUtil2.bytesToInt(arr10);

				byte[] arr24 = new byte[vlen10];
				System.arraycopy(uc, index + 2, arr24, 0, vlen10);

				String str2 = "0000"
						+ Integer.toHexString(vlen10).toUpperCase();
				String str3 = str2.substring(str2.length() - 2);
				str3 = "C0" + str3 + HexUtil2.bytesToHex(arr24);
				index = index + 2 + vlen10;
				Logger2.logInfo("len" + vlen10 + str3);
				nfcICCDatalen2 += str3;
			}
			dict.put("transResult", transResult);
			dict.put("packType", packType);
			dict.put("iccData", result2 + nfcICCDatalen2 + nfcICCDatalen1);
		}
		// Frame types other than MCR and NFC_ONLINE are reported with an empty table.
		mposService.notifyPollCard(type, dict);
	}
	
	
	private FrameView tradeAndCheck(MposProtocol p, String tradeAmount, int cmdTimeout, 
	String tradeDate, String tradeTime, TradeOption tradeOption, String cardNum, int pinLength, 
	CardInputMode cardTradeMode, String tradeType, String cashbackAmount, String transReason) {
		
		byte[] temp;
		int tempLen = 0;
		
		if (tradeDate != null && !"".equals(tradeDate)) {
			temp = HexUtil2.hexToBytes(tradeDate.trim());
			tempLen = temp.length;
		
		}
		if (tradeAmount != null && !"".equals(tradeAmount)) {
			temp = tradeAmount.trim().getBytes();
			tempLen = temp.length;
		
		}
		// With no tradeTime the current local time is used. A supplied tradeTime must start with
		// 14 decimal digits laid out as yyyyMMddHHmmss, or the substring and valueOf calls below
		// throw. tradeDate is not used for these fields.
		String cDateTimeString = "";
		if (tradeTime == null || "".equals(tradeTime)) {
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			Calendar calendar = Calendar.getInstance();
			cDateTimeString = df.format(calendar.getTime());
		}
		else
			cDateTimeString = tradeTime;
		// The value placed after tag 5F2A comes from cashbackAmount, left-padded with zeros and
		// cut to its last four characters; for example "840" gives "0840".
		String currencyCode="0000"+cashbackAmount;
		currencyCode=currencyCode.substring(currencyCode.length()-4);
		if (cDateTimeString != null && !"".equals(cDateTimeString)) {
			temp = HexUtil2.hexToBytes(cDateTimeString.trim());
			tempLen = temp.length;
		}
		// Each date and time part is parsed as decimal and written in hex: the year as four hex
		// digits, the others as two. For example, second 59 becomes "3B".
		String dataYear = "0000"+Integer.toHexString(Integer.valueOf(cDateTimeString.substring(0, 4),10));
		dataYear = dataYear.substring(dataYear.length()-4, dataYear.length());
		Logger2.logInfo("Year"+dataYear);
		String dataMonth = "0000"+Integer.toHexString(Integer.valueOf(cDateTimeString.substring(4, 6),10));
		dataMonth = dataMonth.substring(dataMonth.length()-2, dataMonth.length());
		Logger2.logInfo("Month"+dataMonth);
		String dataDay = "0000"+Integer.toHexString(Integer.valueOf(cDateTimeString.substring(6, 8),10));
		dataDay = dataDay.substring(dataDay.length()-2, dataDay.length());
		String dataHour = "0000"+Integer.toHexString(Integer.valueOf(cDateTimeString.substring(8, 10),10));
		dataHour = dataHour.substring(dataHour.length()-2, dataHour.length());
		String dataMinute = "0000"+Integer.toHexString(Integer.valueOf(cDateTimeString.substring(10, 12),10));
		dataMinute = dataMinute.substring(dataMinute.length()-2, dataMinute.length());
		String dataSecond = "0000"+Integer.toHexString(Integer.valueOf(cDateTimeString.substring(12, 14),10));
		dataSecond = dataSecond.substring(dataSecond.length()-2, dataSecond.length());
		Logger2.logInfo("Day"+dataDay+"Hour"+dataHour+"Minute"+dataMinute+"Second"+dataSecond);
		
		// The command starts with "07" followed by a fixed 6-byte group chosen by the card input
		// mode. Any mode not listed, including null, gets the same group as SWIPE_INSERT_CARD. The
		// trade option group below has its own fallback in the same way.
		String cmd = "07";
		if (cardTradeMode == CardInputMode.ONLY_INSERT_CARD) {
			cmd += "040001000000";
		} 
		else if (cardTradeMode == CardInputMode.ONLY_SWIPE_CARD) {
			cmd += "040004000000";
		} 
		else if (cardTradeMode == CardInputMode.ONLY_TAP_CARD) {
			cmd += "040002000000";
		} 
		else if (cardTradeMode == CardInputMode.SWIPE_INSERT_CARD) {
			cmd += "040005000000"; 
		}
		else if (cardTradeMode == CardInputMode.SWIPE_TAP_INSERT_CARD) {
			cmd += "040007000000"; 
		} 
		else {
			cmd += "040005000000";
		}
		
		if (tradeOption == TradeOption.Default) {
			cmd += "040000000000";
		} 
		else if (tradeOption == TradeOption.FORCE_ONLINE) {
			cmd += "040001000000";
		} 
		else if (tradeOption == TradeOption.READ_CARD_LOG) {
			cmd += "040002000000";
		} 
		else if (tradeOption == TradeOption.ENCRYPT_TRACK) {
			cmd += "040004000000";
		} 
		else {
			cmd += "040005000000";
		}
		
		byte[] timeout = HexUtil2.intToBytes(cmdTimeout);
	
		// A positive cmdTimeout is sent as "0400" followed by the hex of intToBytes, so the size
		// of this group depends on that helper. Zero or a negative value sends a fixed group
		// instead.
		if (cmdTimeout > 0) {
			cmd += "0400" + HexUtil2.bytesToHex(timeout);
			Logger2.warn("timeout"+HexUtil2.bytesToHex(timeout));
		} 
		else {
			cmd += "040030000000";
		}
		
		Logger2.logInfo("encryMode:"+this.encryptMode);
		// Builds the 0F group of three 4-byte entries, each holding the encrypt mode and a pin
		// length of pinLength, pinLength+2 and pinLength+1. With mode 1 and pinLength 4 it reads
		// "0F0004" "01040101" "04010601" "0104010501" in that order.
		cmd += "0F0004"+HexUtil2.toHexByte(this.encryptMode)+HexUtil2.toHexByte(pinLength)+"01"+"01"+
				"04"+HexUtil2.toHexByte(this.encryptMode)+HexUtil2.toHexByte(pinLength+2)+"01"+"01"+
				"04"+HexUtil2.toHexByte(this.encryptMode)+HexUtil2.toHexByte(pinLength+1)+"0101";
		
		Logger2.logInfo("tradeAmount"+tradeAmount+"tradeType"+tradeType+"cardTradeMode"+cardTradeMode);
		// The EMV amount tag 9F02 always carries 6 bytes. The amount is left-padded to 12 digits,
		// so "1500" becomes "000000001500", and an amount longer than 12 digits keeps only its
		// last 12. cardNum is appended unchanged, so it must already be hex TLV text.
		tradeAmount = "000000000000" + tradeAmount;
		tradeAmount = "9F0206" + tradeAmount.substring(tradeAmount.length() - 12);
		String tlv = tradeAmount + "9C01"+tradeType + "5F2A02" + currencyCode + cardNum;
		tlv=HexUtil2.encodeLength(tlv)+tlv;
		// The date-time group is "0800", four year digits, five two-digit parts and "01", which is
		// exactly 20 characters. substring(0, 20) therefore keeps it whole whenever the year fits
		// in four hex digits.
		String dat = 
		cmd+
		tlv+
		"0000"+
		("0800"+
			 dataYear+dataMonth+dataDay+
			 dataHour+dataMinute+ dataSecond+ "01").// "0800" + hex date and time fields + "01"
		substring(0, 20) 
		;
		// notifyWaitingUser is sent after the packet and before the blocking receive, so the user
		// is prompted while the reader waits for a card. The receive waits for 60*10.
		p.sendPacket(new ApduCommand(0x74,
				0x45,
				cmdTimeout,
				HexUtil2.hexToBytes(dat)));
		
		if (mposService != null) {
			mposService.notifyWaitingUser();
		}
		FrameView msg2 = p.receiveResult(60*10);

		Logger2.logInfo("dotrade====uc"
				+HexUtil2.bytesToHex(msg2.getBytes()));
		
		return msg2;
	}
	
	/**
	 * Sends data as the hex of its getBytes, prefixed with a length taken from the character count
	 * and followed by "00". For example, "1234" is sent as "04" "31323334" "00". Null or empty
	 * data sends a zero length and no data bytes.
	 */
	private FrameView sendRequest(MposProtocol p, final String data, String command) {
		String cmd1704Data = "";
		int len = 0;
		if (data != null && !"".equals(data)) {
			cmd1704Data = data;
			len = data.length(); //Put length to one byte
			cmd1704Data = HexUtil2.bytesToHex(cmd1704Data.getBytes());
		}
		
		String lenInfo = HexUtil2.bytesToHex(HexUtil2.byteToBytes(len));
		
		String cmd = command + lenInfo + cmd1704Data + "00";
		
		byte[] bRet = HexUtil2.hexToBytes(cmd);
		
		p.sendPacket(new ApduCommand(0x10, 0x70, 60, bRet));
		
		FrameView msg2 = p.receiveResult(60);
		
		return msg2;
		
	}

	public void setPolling(boolean b) {
		polling = b;
	}
	/**
	 * Sends the trade command straight away without first polling for card presence, then
	 * interprets the reply like the polled path does.
	 */
	protected boolean pollCard(MposProtocol p, String tradeAmount,
			int cmdTimeout, String tradeDate, String tradeTime,
			TradeOption tradeOption, String cardNum, int pinLength,
			CardInputMode cardTradeMode, String tradeType,
			String cashbackAmount, String transReason) {
		FrameView msg2 = tradeAndCheck(p, tradeAmount, cmdTimeout, tradeDate,
				tradeTime, tradeOption, cardNum, pinLength, cardTradeMode,
				tradeType, cashbackAmount, transReason);
		return handleResponse(p, msg2);
	}
	
	protected boolean handleResponse(MposProtocol p, FrameView msg2) {
		boolean bProcessed = false;
		// With no service, or when checkCmdResult rejects the frame, nothing is reported and the
		// call returns false.
		boolean ret = mposService != null ?
				mposService.checkCmdResult(msg2) :
					false;
		
		if (!ret) {
			return false;
		}
		
		Logger2.logInfo("command result: " + msg2.getSerial() );

		if (msg2.getSerial() == 0x04) {
			bProcessed = true;
		} 
		// Serial 4 means a magnetic stripe result. An empty payload is reported as DEVICE_ERROR
		// unless getCommand equals the compared value, in which case nothing is reported but the
		// call still returns true.
		if (msg2.getSerial() == 4) {
			CardPollResult type = CardPollResult.MCR;
			if (msg2.getLength() == 0) {
				if (msg2.getCommand() == -1728053249) {
				} 
				else {
					HexUtil2.parseResponse(0, new byte[] {});
					if (mposService != null) {
						mposService.notifyTransactionResult(TransactionResult2.DEVICE_ERROR);
					}
				}
			} 
			else {
				handleCardResult(type, msg2.getBytes());
			}
		} 
		else if (msg2.getAmount() == 0x3449) {
			// Read response message
			int len = msg2.getWord(7);
			String temp = HexUtil2.hexToString(HexUtil2.bytesToHex(msg2.getSlice(9, len))).toUpperCase();
			Logger2.warn("poll card result:"+temp + "index "+(9+len)+"len"+len);
			CardPollResult ct;
			if (temp.contains("READING")) {
				ct = CardPollResult.ICC;
			} 
			else if (temp.contains("INTERFACE")) {
				sendWithDelay(p, 0x74,0x45,"00");
				ct = CardPollResult.TRY_ANOTHER_INTERFACE;
			} 
			else if (temp.contains("AGAIN")) {
				sendWithDelay(p, 0x74,0x45,"00");
				ct = CardPollResult.PLEASE_TRY_AGAIN;
			} 
			else if (temp.contains("CARD")) {
				sendWithDelay(p, 0x74,0x45,"00");
				ct = CardPollResult.TRY_ANOTHER_CARD;
			}
			else {
				return false;
			}
			if (mposService != null) {
					mposService.notifyPollCard(ct,null);
			}
			bProcessed = false;
		} 
		else {
			boolean isSetPin = false;
			// Each frame with this value asks for a pin. The state is set to WAITING, the service
			// is notified, and the thread polls every 30 ms until other code changes the trade
			// state. SET sends input flag "01"; CANCEL and any other state send "00". The loop
			// repeats while the reply to sendSetPin asks again, and it stops with false if the
			// trade is no longer in progress or the reply fails checkCmdResult.
			while (msg2.getAmount() == 0x3447) {
				Logger2.logInfo("set pin");
				mposService.tradeHandler.setTradeState(TradeState.WAITING);
				mposService.notifySetPin();
				while (mposService.tradeHandler.getTradeState() == TradeState.WAITING) {
					try {
						Thread.sleep(30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				Logger2.logInfo("set emv pin getEmvTradeState()= "+mposService.tradeHandler.getTradeState());
				TradeState emvPinState = mposService.tradeHandler.getTradeState();
				String inputFlag = "00";
				if (emvPinState == TradeState.CANCEL) {
					inputFlag = "00";
				} else if (emvPinState == TradeState.SET) {
					inputFlag = "01";
				}
				mposService.tradeHandler.setTradeState(TradeState.WAITING);

				if (!mposService.isTradeInProgress()) {
					return false;
				}

				// The pin text is read before resetTrade is called.
				String pinResult = mposService.getPinInput();
				mposService.resetTrade();

				msg2 = mposService.tradeHandler.sendSetPin(p, inputFlag, pinResult);
				Logger2.logInfo(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>set emv pin end");
				if (!mposService.checkCmdResult(msg2)) {
					Logger2.logInfo(">>>>>>>>>set emv pin failed");
					return false;
				}
				isSetPin = true;
			}
			// PIN_OK and PROCESSING are shown only after at least one pin round. The final frame,
			// whether or not pin entry took place, is parsed as a contactless online result.
			if (isSetPin) {
				mposService.notifyDisplay(DisplayMessage.PIN_OK);
				mposService.notifyDisplay(DisplayMessage.PROCESSING);
			}
				
			Logger2.logInfo("poll card result:");
			handleCardResult(CardPollResult.NFC_ONLINE,msg2.getBytes());
			bProcessed = true;
		}
		
		return bProcessed;
	}
	
	public void setEncryptMode(int i) {
		this.encryptMode = i;
	}
	
	protected boolean readMcrCard(MposProtocol p) {
		// Asks for the swiped tracks and waits up to 5. Frames shorter than 7 return false with
		// nothing reported. Unlike the other parsers, fields start at offset 8.
		p.sendPacket(new ApduCommand(0x34, 0x01, 10, HexUtil2.hexToBytes("00")));
		FrameView msg2 = p.receiveResult(5); //Max 5 seconds
		Hashtable<String, String> dict = new Hashtable<String, String>();
		
		if (msg2.getLength() < 7) {
			return false;
		}
		
		String cardUser = "";
		String encryptedTrack1 = "";
		String encryptedTrack2 = null;
		String encryptedTrack3 = "";
		String trackKsn = null;
		String maskedPan = null;
		String cardExpiryDate = null;
		String serviceCode = null;
		byte[] xx = msg2.getBytes();
		int pos = 8;
		
		String transResult = "";
		
		// trans result
		byte[] arr = new byte[] {xx[pos + 1], xx[pos]};
		int len3 = HexUtil2.bytesToInt(arr);
		pos += 2;
		byte[] arr3 = new byte[len3];
		System.arraycopy(xx, pos, arr3, 0, len3);
		transResult = HexUtil2.bytesToHex(arr3);
		pos += len3;
		
		// track 1
		byte[] arr5 = new byte[] {xx[pos + 1], xx[pos]};
		int len5 = HexUtil2.bytesToInt(arr5);

		// Tracks of 10 bytes or fewer are skipped. The card holder is the hex text between the
		// first two 5E bytes (ASCII '^') of track 1, and it stays in hex form. Each track is
		// replaced by its encrypted form from requestEncryption, and a failed encryption aborts
		// with false.
		pos += 2;
		if (len5 > 10) {
			byte[] arr35 = new byte[len5];
			System.arraycopy(xx, pos, arr35, 0, len5);
			encryptedTrack1 = HexUtil2.bytesToHex(arr35);
			Logger2.logInfo("rawTrack1: " + encryptedTrack1);
			
			int idx1 = encryptedTrack1.indexOf("5E");
			String sub1 = encryptedTrack1.substring(idx1 + 2);
			int idx2 = sub1.indexOf("5E");

			cardUser = sub1.substring(0, idx2);					
			pos += len5;
			
			Hashtable<String, String> dic = requestEncryption(p, encryptedTrack1);
			if (dic == null) {
				return false;
			}
			encryptedTrack1 = dic.get("encryptedData");
			Logger2.logInfo("idx1: "+idx1+"idx2: "+idx2);
			Logger2.logInfo("cardHolader :"+sub1.substring(0, idx2));
		}
				
		// track 2
		byte[] arr6 = new byte[] {xx[pos + 1], xx[pos]};
		int len6 = HexUtil2.bytesToInt(arr6);

		pos += 2;
		if (len6 > 10) {
			byte[] arr36 = new byte[len6];
			System.arraycopy(xx, pos, arr36, 0, len6);
			encryptedTrack2 = HexUtil2.bytesToHex(arr36);
			
			// The PAN ends at the 3D byte (ASCII '='), or at 44 when 3D is missing or first. The
			// masked PAN keeps the first 12 and last 8 hex characters with 58 bytes in between, so
			// it has the same length as the raw PAN. For example, a 16-digit PAN gives idx 32,
			// which yields 12 + 12 + 8 characters: six digits, six X and four digits. substring(60
			// - idx) needs idx between 20 and 60.
			int idx = encryptedTrack2.indexOf("3D");
			if (idx <= 0) 
				idx = encryptedTrack2.indexOf("44");
			Logger2.logInfo("track 2 separator index :"+idx);
			String rawPan = encryptedTrack2.substring(0, idx);
			String tmpTrack2 = rawPan+"44"+encryptedTrack2.substring(idx + 2);
			String newTmpTrack = rawPan.substring(0,12)+"5858585858585858585858585858585858585858".substring(60-idx)+rawPan.substring(idx-8, idx);//masked pan
			maskedPan = newTmpTrack;
			// Expiry date is the 4 ASCII digits (8 hex characters) after the separator and the
			// service code the next 3 digits, both still hex-encoded. The track sent for
			// encryption has its separator replaced by 44.
			cardExpiryDate = encryptedTrack2.substring(idx + 2, idx + 10); //Expiration date
			serviceCode = encryptedTrack2.substring(idx + 10, idx + 16);
			Logger2.logInfo("maskedPan :"+maskedPan);
			Logger2.logInfo("cardExpiryDate:"+cardExpiryDate);
			Logger2.logInfo("serviceCode :"+serviceCode);
			pos += len6;
			
			Hashtable<String, String> dic = requestEncryption(p, tmpTrack2);
			if (dic == null) {
				return false;
			}
			encryptedTrack2 = dic.get("encryptedData");
			trackKsn = dic.get("ksn");
		}
		
		// track 3
		byte[] arr7 = new byte[] {xx[pos + 1], xx[pos]};
		int len7 = HexUtil2.bytesToInt(arr7);

		pos += 2;
		if (len7 > 10) {
			byte[] arr37 = new byte[len7];
			System.arraycopy(xx, pos, arr37, 0, len7);
			String tmpTrack3 = HexUtil2.bytesToHex(arr37);
			encryptedTrack3 = tmpTrack3;
			Hashtable<String, String> dic = requestEncryption(p, tmpTrack3);
			if (dic == null) {
				return false;
			}
			encryptedTrack3 = dic.get("encryptedData");
			// When track 3 is present, its KSN replaces the one from track 2.
			trackKsn = dic.get("ksn");
		}
		
		// The reply is passed to checkCmdResult, and the tracks are reported whatever it returns.
		// transResult and packType are reported as fixed values rather than the parsed ones.
		byte[] buffer = HexUtil2.hexToBytes("0102000101");
		p.sendPacket(new ApduCommand(0x34, 0x15, 10, buffer));
		FrameView msg3 = p.receiveResult(5);
		mposService.checkCmdResult(msg3);
		
		dict.put("transResult", "00000000");
		dict.put("packType", "04000000");
		dict.put("track1", encryptedTrack1);
		dict.put("track2", encryptedTrack2);
		dict.put("track3", encryptedTrack3);
		dict.put("cardHolder", cardUser);
		dict.put("serviceCode", serviceCode);
		dict.put("cardExpiryDate", cardExpiryDate);
		dict.put("trackKsn", trackKsn);
		dict.put("maskedPan", maskedPan);

		String encryptedData = HexUtil2.bytesToHex(msg3.getBytes());
		mposService.notifyPollCard(CardPollResult.MCR,dict);
		
		return true;
	}
	
	protected boolean sendTradeCommand(MposProtocol p, String tradeAmount,
			int cmdTimeout, String tradeDate, String tradeTime,
			TradeOption tradeOption, String cardNum, int pinLength,
			CardInputMode cardTradeMode, String tradeType,
			String cashbackAmount, String transReason) {
		polling = true;
		// Picks the card-type payload for the presence poll; unlisted modes get the same value as
		// SWIPE_INSERT_CARD.
		String cardType = "0102000101";
		if (cardTradeMode == CardInputMode.ONLY_INSERT_CARD) {
			cardType = "0102000101";
		} else if (cardTradeMode == CardInputMode.ONLY_SWIPE_CARD) {
			cardType = "0102000401";
		} else if (cardTradeMode == CardInputMode.ONLY_TAP_CARD) {
			cardType = "0102000201";
		} else if (cardTradeMode == CardInputMode.SWIPE_INSERT_CARD) {
			cardType = "0102000501";
		} else if (cardTradeMode == CardInputMode.SWIPE_TAP_INSERT_CARD) {
			cardType = "0102000701";
		} else {
			cardType = "0102000501";
		}
		FrameView msg2;
		
		// The reply to this first packet is not inspected; the loop overwrites msg2.
		byte[] buffer = HexUtil2.hexToBytes("0102000700");
		p.sendPacket(new ApduCommand(0x34, 0x05, cmdTimeout, buffer));
		msg2 = p.receiveResult(cmdTimeout);
		
		// cmdTimeout counts passes, not seconds. Each pass sleeps 200 ms and decrements it, and
		// the decremented value is also used as the packet and receive timeout. With cmdTimeout 30
		// the reader is polled 29 times before TIMEOUT is reported.
		while (true) {
			sleepMs(200);
			cmdTimeout--;
			if (cmdTimeout <= 0) {
				mposService.notifyError(ErrorCode.TIMEOUT);
				return false;
			}
			
			if (!isPolling()) {
				break;
			}
			buffer = HexUtil2.hexToBytes(cardType);
			p.sendPacket(new ApduCommand(
					0x34,
					0x02,
					cmdTimeout,
					buffer));
			msg2 = p.receiveResult(cmdTimeout);
			// A reply with amount 0 holds a first field (length at bytes 8 and 9) followed by a
			// length-prefixed card type. Type 0 keeps polling. Type 4 reads the stripe and returns
			// true whatever readMcrCard returns. Any other positive type runs the trade with a
			// timeout of 2.
			if (msg2.getAmount() == 0) {
				byte[] uc = msg2.getBytes();
				int len3 = 0;
				byte[] arr18 = new byte[] { uc[9], uc[8] };
				len3 = HexUtil2.bytesToInt(arr18);
				Logger2.logInfo("len" + len3);

				byte[] arr19 = new byte[] { uc[10 + len3 + 1], uc[10 + len3] };
				int len4 = HexUtil2.bytesToInt(arr19);
				byte[] arr4 = new byte[len4];

				System.arraycopy(uc, (10 + len3 + 2), arr4, 0, len4);
				int type = HexUtil2.bytesToInt(arr4);
				if (type > 0) {
					mposService.notifyDisplay(DisplayMessage.READING_CARD);
					Logger2.logInfo("existCardType:" + type);
					if (type == 4) {
						readMcrCard(p);
						return true;
					}
					else {
						FrameView msg = tradeAndCheck(p, tradeAmount,
								2, tradeDate, tradeTime, tradeOption,
								cardNum, pinLength, cardTradeMode, tradeType,
								cashbackAmount, transReason);
						return handleResponse(p,msg);
					}
				}
			}
			
		}
		return false;
	}
	
	/**
	 * Requests the pin block and reports its ksn and data to the service.
	 */
	protected void requestPinBlock(MposProtocol p, final String data, String command) {
		
		// While the reply's command is 65, the terminal is queried again until another reply
		// arrives; any rejected reply ends the call with nothing reported.
		FrameView msg2 = sendRequest(p, data, command);
		
		if (!mposService.checkCmdResult(msg2)) {
			return;
		}
		
		while (msg2.getCommand() == 65) {
			msg2 = mposService.queryPosInfo(p);
			if (!mposService.checkCmdResult(msg2)) {
				return;
			}
		}
		
		Hashtable<String, String> dict = new Hashtable<String, String>();
		
		// Byte 0 is skipped, byte 1 gives the KSN length, and the pin length byte follows the KSN.
		// For example, a KSN length of 10 puts the pin length at offset 12 and the pin block right
		// after it.
		int pos = 0; 
		int zion = msg2.getByteAt(pos);
		pos += 1;
		byte ksnLen = msg2.getByteAt(pos);
		pos += 1;
		String ksn = HexUtil2.bytesToHex(msg2.getSlice(pos, ksnLen));
		pos += ksnLen;
		byte pinLen = msg2.getByteAt(pos);
		String pinBlock = HexUtil2.bytesToHex(msg2.getSlice(pos+1, pinLen));	
		dict.put("pinKsn", ksn);
		dict.put("pinBlock", pinBlock);
				
		mposService.notifyGetPin(dict);
	}
	
	/**
	 * Sends the packet with timeout 10 and pauses 100 ms without reading any reply.
	 */
	protected void sendWithDelay(MposProtocol p,int command1,int command2,String data) {
		ApduCommand apdu = new ApduCommand(command1,command2,10,HexUtil2.hexToBytes(data));
		p.sendPacket(apdu);
		sleepMs(100);
	}
	
	protected Hashtable<String, String> requestEncryption(MposProtocol p, final String data) {
		
		// Pads the hex text with F characters to a multiple of 16 hex digits (8 bytes). For
		// example, 38 characters leave 6, so 10 F characters are added for 48. The padded text is
		// then prefixed with encodeLength and wrapped in fixed header bytes and a trailing "0000".
		int tempLen = data.length() % 16;
		String padding = "FFFFFFFFFFFFFFFF";
		String newData = data;
		if (tempLen > 0) {
			Logger2.info("++++++++=data1 length:"+newData.length());
			Logger2.info("++++++++=padding.substring(tempLen):"+padding.substring(tempLen));										
			newData += padding.substring(tempLen);
		}
		Logger2.info("++++++++=data2 length:"+newData.length());	
		newData = HexUtil2.encodeLength(newData)+newData;
		p.sendPacket(new ApduCommand(0x34, 0x11, 30, HexUtil2.hexToBytes("03"+"04"+"0001"+"01"+"01"+"01"+newData+"0000")));
		
		FrameView msg2 = p.receiveResult(5);
		
		// Returns null on a rejected reply, and callers treat that as failure. An accepted reply
		// with a non-zero amount returns an empty table, so its lookups give null.
		if (!mposService.checkCmdResult(msg2)) {
			return null;
		}
		
		Hashtable<String, String> dict = new Hashtable<String, String>();
		
		if(msg2.getAmount() == 0) {
			byte[] uc = msg2.getBytes();
			Logger2.info("len=" + uc.length+ "uc="+HexUtil2.bytesToHex(uc));
			// Same layout as handleCardResult: a count byte at offset 7, then transResult, the
			// encrypted data and the KSN, each with a two-byte length in reverse byte order.
			int index = 7;
		
			byte nfcICCDatalen = uc[index];
			index += 1;

			byte[]arr19 = new byte[] {uc[index + 1], uc[index]};
			int len3 = HexUtil2.bytesToInt(arr19);
			index += 2;

			byte[]arr3 = new byte[len3];
			System.arraycopy(uc, index, arr3, 0, len3);
			String transResult = HexUtil2.bytesToHex(arr3);
			index += len3;

			Logger2.logInfo("len" + len3);
			byte[] arr20 = new byte[] { uc[index + 1], uc[index] };
			int len4 = HexUtil2.bytesToInt(arr20);
			index += 2;

			byte[]arr4 = new byte[len4];
			System.arraycopy(uc, index, arr4, 0, len4);
			String encryptedData = HexUtil2.bytesToHex(arr4);
			index += len4;

			Logger2.logInfo("len" + len4);
			byte[] arr21 = new byte[] { uc[index + 1], uc[index] };
			int len5 = HexUtil2.bytesToInt(arr21);
			index += 2;

			byte[]arr5 = new byte[len5];
			System.arraycopy(uc, index, arr5, 0, len5);
			String ksn = HexUtil2.bytesToHex(arr5);
			dict.put("encryptedData", encryptedData);
			dict.put("ksn", ksn);
		}
		
		return dict;
	}
	
	protected boolean isPolling() {
		return polling;
	}

}
