package com.talnoro.ghTester.changemanagement;

import java.util.UUID;

/**
 * Stand-in for the host application's API: one configured integration with a change management
 * system, kept by the host under its uuid.
 */
public interface CMIntegration {

	UUID getUUID();

	CMIntegrationProvider getProvider();
}
