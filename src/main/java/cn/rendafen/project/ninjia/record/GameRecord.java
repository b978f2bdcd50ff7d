/*
 * Stores game settings and counters as named byte-array entries in the GRecord data map. init
 * writes defaults through typed setters, save writes a refreshed key and then one length-prefixed
 * value per name in RECORD_PRO_NAME order, and load reads them back in that same order. updateData
 * forwards a change to the typed helper for each property.
 */
package cn.rendafen.project.ninjia.record;

import cn.zx.android.client.engine.GRecord;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

import java.io.IOException;

public class GameRecord extends GRecord {

	public static final String RECORD_FIRSTRUN = "FirstRun";
	public static final String RECORD_MONEY = "Money";
	public static final String RECORD_AWARDTIMES = "AwardTimes";
	public static final String RECORD_DOUBLESCORECARD = "DoubleScoreCardsCount";
	public static final String RECORD_CLEARSCREENCARD = "ClearScreenCardsCount";
	public static final String RECORD_DELAYTIMECARD = "DelayTimeCardCount";
	public static final String RECORD_VIP = "VIP";
	public static final String RECORD_LASTLOTTERYTIME = "LastLotteryTime";
	public static final String RECORD_FIRSTLOTTERY = "FristLottery";

	/**
	 * Sets which entries are saved and their order in the stream; load reads exactly one value per
	 * name, so changing this array changes the saved layout, and each name also needs a default in
	 * init.
	 */
	public static final String[] RECORD_PRO_NAME = { RECORD_FIRSTRUN, RECORD_MONEY, RECORD_AWARDTIMES,
			RECORD_DOUBLESCORECARD, RECORD_CLEARSCREENCARD, RECORD_DELAYTIMECARD, RECORD_VIP, RECORD_LASTLOTTERYTIME,
			RECORD_FIRSTLOTTERY, };

	@Override
	public void init() {
		this.setBooleanValue(RECORD_FIRSTRUN, true);
		// A new record starts with 200 in Money and every card count at 0.
		this.setIntValue(RECORD_MONEY, 200);
		this.setIntValue(RECORD_AWARDTIMES, 0);
		this.setIntValue(RECORD_DOUBLESCORECARD, 0);
		this.setIntValue(RECORD_CLEARSCREENCARD, 0);
		this.setIntValue(RECORD_DELAYTIMECARD, 0);
		this.setBooleanValue(RECORD_VIP, false);
		this.setLongValue(RECORD_LASTLOTTERYTIME, 0L);
		this.setBooleanValue(RECORD_FIRSTLOTTERY, true);
	}

	@Override
	public void load(GDataInputStream stream) {
		try {
			// The key is read as a length and then that many bytes. On IOException the trace is
			// printed and loading stops, so entries read so far are replaced and the rest keep
			// their old values.
			keyNum = stream.readInt();
			key = new byte[keyNum];
			stream.read(key);

			for (int i = 0; i < RECORD_PRO_NAME.length; i++) {
				int len = stream.readInt();
				byte[] byte_val = new byte[len];
				stream.read(byte_val);
				data.remove(RECORD_PRO_NAME[i]);
				data.put(RECORD_PRO_NAME[i], byte_val);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void save(GDataOutputStream stream) {
		// The key and keyNum written are whatever updateKey leaves in them.
		updateKey();
		try {
			stream.writeInt(keyNum);
			stream.write(key);

			for (int i = 0; i < RECORD_PRO_NAME.length; i++) {
				// Every name must already have an entry from init or load; a null here makes
				// value.length throw NullPointerException, which the IOException handler does not
				// catch.
				byte[] value = (byte[]) data.get(RECORD_PRO_NAME[i]);
				stream.writeInt(value.length);
				stream.write(value);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void updateData(int idChange, byte[] value) {
		// Each property gets the same idChange and value through the helper matching its stored
		// type: boolean, int or long.
		this.updateBooleanValue(RECORD_FIRSTRUN, idChange, value);
		this.updateIntValue(RECORD_MONEY, idChange, value);
		this.updateIntValue(RECORD_AWARDTIMES, idChange, value);
		this.updateIntValue(RECORD_DOUBLESCORECARD, idChange, value);
		this.updateIntValue(RECORD_CLEARSCREENCARD, idChange, value);
		this.updateIntValue(RECORD_DELAYTIMECARD, idChange, value);
		this.updateBooleanValue(RECORD_VIP, idChange, value);
		this.updateLongValue(RECORD_LASTLOTTERYTIME, idChange, value);
		this.updateBooleanValue(RECORD_FIRSTLOTTERY, idChange, value);
	}

}
