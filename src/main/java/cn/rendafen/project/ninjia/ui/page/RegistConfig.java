package cn.rendafen.project.ninjia.ui.page;

/**
 * Integer result codes for a registration attempt: success, duplicate name, illegal characters and
 * timeout.
 */
public interface RegistConfig {

	public static final int REG_RESULT_OK = 0// 注册操作成功
	, REG_RESULT_RENAME = 1// 重名
	, REG_RESULT_ILLEGAL = 2// 非法字符
	, REG_RESULT_TIMEOUT = 3// 超时


	;

}
