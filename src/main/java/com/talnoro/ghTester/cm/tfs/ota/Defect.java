/*
 * Holds the data of one defect: the summary and description are fixed at construction, a text key
 * is filled in from a numeric id once the defect is stored, and further tracking attributes are
 * set one by one through setters. getQcData exports five of the fields as a fresh map keyed by
 * this class's constants. In the shown TFSConnection, createDefect reads the summary, description,
 * priority and severity to build a Bug work item, then calls setDefectId with the saved item's id.
 */
package com.talnoro.ghTester.cm.tfs.ota;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Defect
{
	
	/**
	 * Map keys used by getQcData; each constant names the field whose value is stored under it.
	 */
	private static final String PROJECT = "project";
	private static final String TYPE = "type";
	private static final String PRIORITY = "priority";
	private static final String SUMMARY = "summary";
	private static final String DESCRIPTION = "description";
	
	/**
	 * Identifier as text; it stays null until setDefectId is called.
	 */
	private String key;

	private String project;

	private String type;

	private String priority;

	private String summary;

	private String description;


	/**
	 * Tracking attributes set individually after construction; all but detectedOn are free-form
	 * strings, and none of them appear in the map returned by getQcData.
	 */
	private String detectedBy;
	private String severity;
	private String assignedTo;
	private String closingDate;
	private String detectedInRelease;
	private String estimatedFixTime;
	private Date detectedOn;
	private String actualFixTime;
	private String closedInVersion;
	private String detectedInCycle;
	private String detectedInVersion;
	private String modified;
	private String status;
	

	/**
	 * Constructs a Defect representation of a QC defect
	 */
	public Defect(String summary, String description)
	{

		// Only summary and description are assigned here; every other field, including key and
		// priority, stays null until its setter runs.
		this.summary = summary;
		this.description = description;
	}

	/**
	 * @return
	 * 		the defect QC ID
	 */
	public final String getKey() {
		return key;
	}
	
	

	/**
	 * @return
	 * 		the QC project this defect belongs to
	 */
	public final String getProject() {
		return project;
	}

	/**
	 * @return
	 * 		the defect type
	 */
	public final String getType() {
		return type;
	}

	
	/**
	 * @return
	 * 		the defect priority
	 */
	public final String getPriority() {
		return priority;
	}

	/**
	 * @return
	 * 		the defect summary
	 */
	public final String getSummary() {
		return summary;
	}

	/**
	 * @return
	 * 		the defect description
	 */
	public final String getDescription() {
		return description;
	}
	
	


	/**
	 * @return
	 * 		a mapping of this QC bug and its data
	 */
	public Map<String, String> getQcData()
	{
		// A new map is built on each call, so a caller can change it without affecting this
		// defect; it always holds the five keys, and HashMap accepts the null values that unset
		// fields leave.
		Map<String, String> ret = new HashMap<String, String>();
		ret.put(PROJECT, project);
		ret.put(TYPE, type);
		ret.put(PRIORITY, priority);
		ret.put(SUMMARY, summary);
		ret.put(DESCRIPTION, description);
		
		return ret;
	}


	public void setDetectedBy(String detectedBy) {
		this.detectedBy = detectedBy;
	}


	public String getDetectedBy() {
		return detectedBy;
	}


	public void setSeverity(String severity) {
		this.severity = severity;
	}


	public String getSeverity() {
		return severity;
	}


	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}


	public String getAssignedTo() {
		return assignedTo;
	}


	public void setClosingDate(String closingDate) {
		this.closingDate = closingDate;
	}


	public String getClosingDate() {
		return closingDate;
	}


	public void setDetectedInRelease(String detectedInRelease) {
		this.detectedInRelease = detectedInRelease;
	}


	public String getDetectedInRelease() {
		return detectedInRelease;
	}


	public void setEstimatedFixTime(String estimatedFixTime) {
		this.estimatedFixTime = estimatedFixTime;
	}


	public String getEstimatedFixTime() {
		return estimatedFixTime;
	}


	/**
	 * The Date reference is stored as given, so later changes to the caller's Date object show
	 * through getDetectedOn.
	 */
	public void setDetectedOn(Date detectedOn) {
		this.detectedOn = detectedOn;
	}


	public Date getDetectedOn() {
		return detectedOn;
	}


	public void setActualFixTime(String actualFixTime) {
		this.actualFixTime = actualFixTime;
	}


	public String getActualFixTime() {
		return actualFixTime;
	}


	public void setClosedInVersion(String closedInVersion) {
		this.closedInVersion = closedInVersion;
	}


	public String getClosedInVersion() {
		return closedInVersion;
	}


	public void setDetectedInCycle(String detectedInCycle) {
		this.detectedInCycle = detectedInCycle;
	}


	public String getDetectedInCycle() {
		return detectedInCycle;
	}


	public void setDetectedInVersion(String detectedInVersion) {
		this.detectedInVersion = detectedInVersion;
	}


	public String getDetectedInVersion() {
		return detectedInVersion;
	}


	public void setModified(String modified) {
		this.modified = modified;
	}


	public String getModified() {
		return modified;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public String getStatus() {
		return status;
	}
	
	
	/**
	 * TFSConnection copies this value into the work item's Priority field.
	 */
	public void setPriority(String priority) {
		
		this.priority = priority;
		
	}


	/**
	 * Converts the numeric id to its text form, so 42 becomes "42"; a null bugId throws
	 * NullPointerException from toString.
	 */
	public void setDefectId(Integer bugId) {
		this.key = bugId.toString();
		
	}

	
}
