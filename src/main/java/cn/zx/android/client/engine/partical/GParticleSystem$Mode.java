package cn.zx.android.client.engine.partical;
