package max;

/**
 * HTTP clients for the IM services on the CommPortal server, one kind per service; each is made
 * for the brand's CommPortal endpoint (see HttpConfigs).
 */
public abstract class ImServices extends HttpConfigs {
    protected ImServices(BrandConfig brandConfig) {
        super(new ServiceEndpoint.CpEndpoint(brandConfig));
    }

    public static final class FileService extends ImServices {
        public FileService(BrandConfig brandConfig) {
            super(brandConfig);
        }
    }

    public static final class ReceiptService extends ImServices {
        public ReceiptService(BrandConfig brandConfig) {
            super(brandConfig);
        }
    }

    public static final class RosterService extends ImServices {
        public RosterService(BrandConfig brandConfig) {
            super(brandConfig);
        }
    }

    public static final class ChatServices {
        private ChatServices() {
        }

        public static final class ChatReadService extends ImServices {
            public ChatReadService(BrandConfig brandConfig) {
                super(brandConfig);
            }
        }

        public static final class ChatWriteService extends ImServices {
            public ChatWriteService(BrandConfig brandConfig) {
                super(brandConfig);
            }
        }

        public static final class ChatSyncService extends ImServices {
            public ChatSyncService(BrandConfig brandConfig) {
                super(brandConfig);
            }
        }

        public static final class ChatHistoryService extends ImServices {
            public ChatHistoryService(BrandConfig brandConfig) {
                super(brandConfig);
            }
        }
    }
}
