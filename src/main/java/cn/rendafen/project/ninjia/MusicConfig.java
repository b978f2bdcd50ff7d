/*
 * Maps each background-music id to its file by array index, so FILE_BGM[SOUND_XUANXIAOGUAN] is
 * "xuanxiaoguan.ogg".
 */
package cn.rendafen.project.ninjia;

public interface MusicConfig {

    int SOUND_FENGMIAN = 0;
    int SOUND_LIAOLIZHUNBEIBG = 1;
    int SOUND_XUANCHANGJING = 2;
    int SOUND_XUANXIAOGUAN = 3;

    public String[] FILE_BGM = {
            "fengmian.ogg",
            "liaolizhunbeibg.ogg",
            "xuanchangjing.ogg",
            "xuanxiaoguan.ogg"
    };
}
