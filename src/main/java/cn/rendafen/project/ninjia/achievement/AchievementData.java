/*
 * Factory hook that makes the base data class create this package's Achievement.
 */
package cn.rendafen.project.ninjia.achievement;

import cn.zx.android.client.engine.achievement.GAchievement;
import cn.zx.android.client.engine.achievement.GAchievementData;

public class AchievementData extends GAchievementData {

    @Override
    protected GAchievement createAchievement() {
        return new Achievement();
    }

}
