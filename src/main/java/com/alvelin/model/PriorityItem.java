/*
 * Record of label, count, score and status fields whose natural ordering uses only priority, so
 * sorting puts lower priorities first.
 */
package com.alvelin.model;

public class PriorityItem implements Comparable {
	public String label = "";
	public int count = 0;
	public String tag = "";
	public double score = 0;
	public String source = "";
	public String status = "";
	public int priority = 0;
	public boolean selected = false;
	

    public int comparePriority(PriorityItem item2) {    
        if(this.priority < item2.priority)      return -1;
        else if(this.priority > item2.priority) return 1;
        else    return 0;
    }

@Override
public int compareTo(Object another) {
	// The raw Comparable signature accepts any Object, so a non-PriorityItem argument throws
	// ClassCastException and null throws NullPointerException.
	return comparePriority((PriorityItem)another);
}

}
