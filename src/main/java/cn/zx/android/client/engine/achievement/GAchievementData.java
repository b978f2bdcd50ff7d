/*
 * Holds the achievement list and its text tables. readBin parses names, condition texts, award
 * texts and then each achievement's definition. For each achievement it fills conStr and awardStr
 * by substituting its parameters into the matching text. load and save walk achieveList in the
 * same order, so saved data fits only a list of the same length and order.
 */
package cn.zx.android.client.engine.achievement;

import cn.zx.android.client.engine.GObjectData;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

import java.io.IOException;

public abstract class GAchievementData extends GObjectData
{

	public String[] achievementStrs;
	public String[] conStrs;
	public String[] awardStrs;
	public GAchievement[] achieveList;

	@Override
	public void init()
	{
		// Keeps achievements already parsed by readBin(). Otherwise creates one fresh achievement
		// per name without calling init(dis). Their index, params and text stay at defaults.
		if (achieveList != null)
		{
			return;
		}

		achieveList = new GAchievement[achievementStrs.length];

		for (int i = 0; i < achieveList.length; i++)
		{
			achieveList[i] = createAchievement();
		}
	}

	protected abstract GAchievement createAchievement();

	@Override
	public void load(GDataInputStream dis) throws IOException
	{
		for (int i = 0; i < achieveList.length; i++)
		{
			achieveList[i].load(dis);
		}
	}

	public void readBin(GDataInputStream dis) throws IOException
	{
		achievementStrs = new String[dis.readInt()];

		for (int i = 0; i < achievementStrs.length; i++)
		{
			achievementStrs[i] = dis.readString();
		}

		conStrs = new String[dis.readInt()];

		for (int i = 0; i < conStrs.length; i++)
		{
			conStrs[i] = dis.readString();
		}

		awardStrs = new String[dis.readInt()];

		for (int i = 0; i < awardStrs.length; i++)
		{
			awardStrs[i] = dis.readString();
		}

		// Achievement i takes its name, condition text and award text from index i, so each text
		// table needs at least as many entries as there are achievements, or indexing throws.
		achieveList = new GAchievement[dis.readInt()];

		for (int i = 0; i < achieveList.length; i++)
		{
			achieveList[i] = createAchievement();

			// init must come first because it fills conParams and awardParams, which repVarStr
			// uses below.
			achieveList[i].init(dis);

			achieveList[i].name = achievementStrs[i];

			achieveList[i].conStr = GTools.repVarStr(conStrs[i], achieveList[i].conParams);

			achieveList[i].awardStr = GTools.repVarStr(awardStrs[i], achieveList[i].awardParams);

		}
	}

	@Override
	public void save(GDataOutputStream dos) throws IOException
	{
		for (int i = 0; i < achieveList.length; i++)
		{
			achieveList[i].save(dos);
		}
	}
}
