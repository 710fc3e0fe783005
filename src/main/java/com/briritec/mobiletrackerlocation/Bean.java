/*
 * Plain holder for one call-log row, with public fields set by the constructor and read directly
 * by the adapter.
 */
package com.briritec.mobiletrackerlocation;

public class Bean {
	 public String phnum;
	 public String type ;
	 public String time ;
	 public int duration; 
	 public String name;
	public Bean(String name, String phnum, String type, String time,
			int duration) {
		super();
		this.phnum = phnum;
		this.type = type;
		this.time = time;
		this.duration = duration;
		this.name = name;
	}
	
	  
}
