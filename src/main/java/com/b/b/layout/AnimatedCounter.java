/*
 * Holds an integer and its display string, the prefix followed by the value, which is rebuilt
 * whenever the value changes so getText returns a cached string. animateTo moves the value toward
 * a target in steps of an eighth of the remaining gap, and calls the listener after each
 * intermediate step.
 */
package com.b.b.layout;

public class AnimatedCounter {

	private int currentValue = 0;
	private int step = 1;
	private StringBuffer buffer = new StringBuffer();
	private String prefix;
	private String text = "";
	private CounterListener listener;
	private boolean pulsing = true;
	
	public AnimatedCounter(String index){
		this.prefix = index;
		rebuildText();
	}
	
	private void rebuildText(){
		buffer.delete(0, buffer.length());
		buffer.append(prefix);
		buffer.append(currentValue);
		text = buffer.toString();
	}
	
	public String getText(){
		return text;
	}
	
	public void setValue(int newValue){
		currentValue = newValue;
		rebuildText();
	}
	
	public void setPulsing(boolean pulsing){
		this.pulsing = pulsing;
	}
	
	public void animateTo(int maxValue){
		if(currentValue != maxValue){
			// A target below the current value is reached in one jump, with no steps and no
			// listener call.
			if(currentValue >= maxValue){
				currentValue = maxValue;
			} else {
				// Example: from 0 toward 100 the step is 12, then 88/8 gives 11, so the value goes
				// 0, 12, 23 and so on; once the gap is under 8, integer division gives 0 and the
				// step is forced to 1.
				step = (maxValue - currentValue) / 8;
				if(step <= 0)
					step = 1;
				// The last step lands exactly on the target and does not notify the listener.
				if(currentValue + step >= maxValue)
					currentValue = maxValue;
				else {
					currentValue += step;
					// notify our observer
					if(listener != null)
						listener.onStep();
				}
			}
			rebuildText();
		}
	}
}
