/*
 * Adds one FreedomCreditEranedResult, held in Result, to the inherited Status, Message and Value
 * fields.
 */
package com.prilebex.bean.res.response;

public class FreedomCreditEraned extends CommanResponse{
	FreedomCreditEranedResult Result;

	public FreedomCreditEranedResult getResult() {
		return Result;
	}

	public void setResult(FreedomCreditEranedResult result) {
		Result = result;
	}
}
