/*
 * Adds a list of ParkingHistoryResponseResultList rows, held in Result, to the inherited Status,
 * Message and Value fields.
 */
package com.prilebex.bean.res.response;

import java.util.ArrayList;

public class ParkingHistoryResponse extends CommanResponse {
	ArrayList<ParkingHistoryResponseResultList> Result;

	public ArrayList<ParkingHistoryResponseResultList> getResult() {
		return Result;
	}

	public void setResult(ArrayList<ParkingHistoryResponseResultList> result) {
		Result = result;
	}
}
