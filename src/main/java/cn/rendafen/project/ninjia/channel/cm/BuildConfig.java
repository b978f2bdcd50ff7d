package cn.rendafen.project.ninjia.channel.cm;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
