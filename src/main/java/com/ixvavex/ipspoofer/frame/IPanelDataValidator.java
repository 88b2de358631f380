package com.ixvavex.ipspoofer.frame;

/**
 * 用于验证面板上的数据是否合法
 */
public interface IPanelDataValidator {
	
	/**
	 * 验证面板上输入的数据是否合法
	 * @return 合法返回true，否则false
	 */
	public abstract boolean validateData();
	
}
