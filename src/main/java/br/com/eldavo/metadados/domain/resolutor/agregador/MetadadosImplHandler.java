package br.com.eldavo.metadados.domain.resolutor.agregador;

/**
 * Faz o ponto de partida para a obtencao da chave funcional ou da chave primaria do objeto.
 *
 */
public class MetadadosImplHandler {
    
    private final MetadadosObjetoHandler metadadosObjetoHandler;

	protected MetadadosImplHandler( MetadadosObjetoHandler pMetadadosObjetoHandler) {
		super();
		this.metadadosObjetoHandler = pMetadadosObjetoHandler;
    }

	/**
	 * Every call builds a fresh handler over the same object. Resolvers are not shared between
	 * calls.
	 */
	public MetadadosChaveFuncionalHandler chaveFuncional(){
		return new MetadadosChaveFuncionalHandler(this.metadadosObjetoHandler);
	}
	
    public MetadadosChavePrimariaHandler chavePrimaria() {
        return new MetadadosChavePrimariaHandler(this.metadadosObjetoHandler);
    }

}
