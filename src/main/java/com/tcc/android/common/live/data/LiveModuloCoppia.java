/*
 * Holds the modulo1 and modulo2 strings of a match as one list item; LiveFragment builds it from
 * the match for the line-ups list, and Modulo2Item binds it.
 */
package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;

public class LiveModuloCoppia extends TCCData {

	public String modulo1;
	public String modulo2;
	
	/**
	 * Both values start as null, the same state that clear restores.
	 */
	public LiveModuloCoppia() {
		modulo1 = null;
		modulo2 = null;
	}

	/**
	 * Creates and returns a copy of this object.
	 *
	 * @return A copy of this object.
	 */
	public LiveModuloCoppia copy() {
		// The fields are Strings, so the copy shares their values, but setting a field on one
		// object does not change the other.
		LiveModuloCoppia liveModuloCoppia = new LiveModuloCoppia();
		liveModuloCoppia.modulo1 = modulo1;
		liveModuloCoppia.modulo2 = modulo2;
    	return liveModuloCoppia;
    }
	
    /**
     * Clears both formation values.
     */
    public void clear() {
    	modulo1 = null;
    	modulo2 = null;
    }
    
    public String getModulo1() {
		return modulo1;
	}

	public String getModulo2() {
		return modulo2;
	}
	
	public void setModulo1(String value) {
		this.modulo1 = value;
	}

	public void setModulo2(String value) {
		this.modulo2 = value;
	}

	public LiveModuloCoppia(String modulo1, String modulo2) {
		this.modulo1 = modulo1;
		this.modulo2 = modulo2;
	}

}
