package com.ralnedor.pms.event;

public class ShareSuccessEvent {
}
