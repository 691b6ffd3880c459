package jobs.home

import host.StartApp

/** The two start paths (fresh install to Home, second start Splash -> Home) of StartApp, the README's start command, in the regular test run. */
class StartTest : StartApp()
