/*
 * Holds one defect's data as plain strings plus one Date. The constructor sets only summary and
 * description, and every other field stays null until its setter runs. project and type are never
 * assigned in this class, so their getters and getQcData entries give null. The key is filled from
 * a numeric id through setDefectId; TFSConnection does this after the work item is saved, and it
 * reads summary, description, priority and severity back out.
 */
package com.talnoro.ghTester.changemanagement.tfs.ota;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Defect {

	/**
	 * Map keys used by getQcData, one for each of the five fields it copies.
	 */
	private static final String PROJECT = "project";
	private static final String TYPE = "type";
	private static final String PRIORITY = "priority";
	private static final String SUMMARY = "summary";
	private static final String DESCRIPTION= "description";

	/**
	 * Decimal text of the id given to setDefectId; null until that call.
	 */
	private String key;
	private String project;
	private String type;
	private String priority;
	private String summary;
	private String description;

	private String detectedBy;
	private String severity;
	private String assignedTo;
	private String closingDate;

	private String detectedInRelease;
	private String estimatedFixTime;
	/**
	 * The only field held as a Date; every other value is kept as the caller's string, with no
	 * parsing or checks.
	 */
	private Date detectedOn;
	
	private String actualFixTime;
	private String closedInVersion;
	private String detectedInCycle;
	private String detectedInVersion;
	private String modified;
	private String status;


	/**
	 * Only these two fields are set here, so a new defect has every other field null.
	 */
	public Defect(final String summary, final String description){
		this.summary = summary;
		this.description = description;
	}

	public final String getKey() {
		return this.key;
	}

	public final String getProject() {
		return this.project;
	}

	public final String getType() {
		return this.type;
	}

	public final String getPriority() {
		return this.priority;
	}

	public final String getSummary() {
		return this.summary;
	}

	public final String getDescription() {
		return this.description;
	}

	/**
	 * Builds a new HashMap on each call, so changes to the map never reach this defect. All five
	 * keys are always present, and a null field is stored as a null value, which HashMap allows.
	 * For example, new Defect("s", "d") gives five entries, and only summary and description are
	 * non-null.
	 */
	public Map<String, String> getQcData() {
		final Map<String, String> ret = new HashMap<String, String>();
		ret.put(PROJECT, this.project);
		ret.put(TYPE, this.type);
		ret.put(PRIORITY, this.priority);
		ret.put(SUMMARY,  this.summary);
		ret.put(DESCRIPTION, this.description);
		return ret;
	}

	public void setDetectedBy(final String detectedBy) {
		this.detectedBy = detectedBy;
	}

	public String getDetectedBy() {
		return this.detectedBy;
	}

	public void setSeverity(final String severity) {
		this.severity = severity;
	}

	public String getSeverity() {
		return this.severity;
	}

	public void setAssignedTo(final String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public String getAssignedTo() {
		return this.assignedTo;
	}

	public void setClosingDate(final String closingDate) {
		this.closingDate = closingDate;
	}

	public String getClosingDate() {
		return this.closingDate;
	}

	public void setDetectedInRelease(final String detectedInRelease) {
		this.detectedInRelease = detectedInRelease;
	}

	public String getDetectedInRelease() {
		return this.detectedInRelease;
	}

	public void setEstimatedFixTime(final String estimatedFixTime) {
		this.estimatedFixTime = estimatedFixTime;
	}

	public String getEstimatedFixTime() {
		return this.estimatedFixTime;
	}
	
	public void setDetectedOn(final Date detectedOn) {
		this.detectedOn = detectedOn;
	}

	public Date getDetectedOn() {
		return this.detectedOn;
	}

	public void setActualFixTime(final String actualFixTime) {
		this.actualFixTime = actualFixTime;
	}
	
	public String getActualFixTime() {
		return this.actualFixTime;
	}
	
	public void setClosedInVersion(final String closedInVersion) {
		this.closedInVersion = closedInVersion;
	}
	
	public String getClosedInVersion() {
		return this.closedInVersion;
	}
	
	public void setDetectedInCycle(final String detectedInCycle) {
		this.detectedInCycle = detectedInCycle;
	}
	
	public String getDetectedInCycle() {
		return this.detectedInCycle;
	}
	
	public void setDetectedInVersion(final String detectedInVersion) {
		this.detectedInVersion = detectedInVersion;
	}
	
	public String getDetectedInVersion() {
		return this.detectedInVersion;
	}
	
	public void setModified(final String modified) {
		this.modified = modified;
	}
	
	public String getModified() {
		return this.modified;
	}
	
	public void setStatus(final String status) {
		this.status = status;
	}
	
	public String getStatus() {
		return this.status;
	}

	public void setPriority(final String priority) {
		this.priority = priority;
	}

	/**
	 * Stores the id as text, so 42 becomes "42". A null id throws NullPointerException from
	 * toString, and the key stays unchanged.
	 */
	public void setDefectId(final Integer bugId) {
		this.key = bugId.toString();
	}
}
