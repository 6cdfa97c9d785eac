package com.prilebex.bean;

import com.prilebex.utils.LogUtils;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Prints the runtime class name, then each field declared on that class, one per line; inherited
 * fields are not listed.
 */
public abstract class AbsBindObject implements Serializable{
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		
		final String newLine = System.getProperty("line.separator");
		
		sb.append( this.getClass().getName() ).append( " Object {" ).append( newLine );
		for ( Field field : this.getClass().getDeclaredFields() ) {
			sb.append("  ");
			// Each field is made accessible before it is read; if access still fails, the error is
			// logged and its value left blank.
			try {
				sb.append( field.getName() ).append( ": " );
				field.setAccessible(true);
				sb.append( field.get(this) );
			} catch ( IllegalAccessException ex ) {
				LogUtils.error(ex);
			}
			sb.append( newLine );
		}
		sb.append( "}" );
		
		return sb.toString();
	}
}
