package cn.rendafen.project.ninjia.channel.cm;

public final class R {
}
