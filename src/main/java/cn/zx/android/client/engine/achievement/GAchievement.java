/*
 * Holds one achievement: its index, its condition and award types with comma-separated parameters
 * read by init, and a completed flag that load and save persist. Subclasses parse their params in
 * initSelfParam and keep progress data only while the achievement is incomplete.
 */
package cn.zx.android.client.engine.achievement;

import cn.zx.android.client.engine.GObjectData;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

import java.io.IOException;

public abstract class GAchievement extends GObjectData
{

	protected String name;

	protected String conStr;
	protected String awardStr;

	protected int index = 0;
	protected boolean completed = false;

	protected int conType = 0;//达成条件
	protected int awardType = 0;//奖励类型

	protected String[] conParams = null;
	protected String[] awardParams = null;

	public void init(GDataInputStream dis) throws IOException
	{
		this.index = dis.readInt();
		this.conType = dis.readInt();

		String conP = dis.readString();

		// For example, "3,10" becomes {"3","10"}, which initSelfParam and the text substitution
		// later read.
		conParams = conP.split(",");

		this.awardType = dis.readInt();
		String awardP = dis.readString();

		awardParams = awardP.split(",");

		completed = false;

		initSelfParam();
	}


	protected abstract void initSelfParam();

	@Override
	public void load(GDataInputStream dis) throws IOException
	{
		// Record layout is a boolean followed by subclass data only when it is false, so
		// loadSelfData must read exactly what saveSelfData wrote.
		this.completed = dis.readBoolean();

		if
						(
						!completed
						)
		{
			loadSelfData(dis);
		}
	}

	protected abstract void loadSelfData(GDataInputStream dis);

	@Override
	public void save(GDataOutputStream dos) throws IOException
	{
		dos.writeBoolean(this.completed);

		if
						(
						!completed
						)
		{
			saveSelfData(dos);
		}
	}

	protected abstract void saveSelfData(GDataOutputStream dos);
}
