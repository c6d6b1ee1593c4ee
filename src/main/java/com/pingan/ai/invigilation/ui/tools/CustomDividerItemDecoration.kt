package com.pingan.ai.invigilation.ui.tools

import androidx.recyclerview.widget.DividerItemDecoration

/** The divider drawn between the rows of a list. */
typealias CustomDividerItemDecoration = DividerItemDecoration
